/*
 * Declares main-thread EventBus handler methods for UnlockInfo and UpdateStarNum events, which a
 * main activity implements.
 */
package com.norrilor.lecomcompnets;

import com.norrilor.lecomcompnets.event.UnlockInfo;
import com.norrilor.lecomcompnets.event.UpdateStarNum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public interface IMainActivity {

  @Subscribe(threadMode = ThreadMode.MAIN)
  void onUnlock(UnlockInfo event);

  @Subscribe(threadMode = ThreadMode.MAIN)
  void onUpdateStarNum(UpdateStarNum event);
}
