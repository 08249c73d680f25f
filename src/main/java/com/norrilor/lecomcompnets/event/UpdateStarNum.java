/*
 * Immutable event carrying a star count that is set once in the constructor.
 */
package com.norrilor.lecomcompnets.event;

public final class UpdateStarNum {
    public final int mStarNum;

    public UpdateStarNum(int mStarNum) {
        this.mStarNum = mStarNum;
    }
}
