/*
 * Builds a goods list screen from a data-bound layout and hands the binding one click listener per
 * item. Four listeners open GoodsWebActivity with a page address and a title read from string
 * resources. The fifth listener is set once the host activity exists; it opens BookCardActivity
 * with the scroll offset of the host's scroll_layout view. onCreateView must run before
 * onActivityCreated, because the second method uses the binding the first one creates.
 */
package com.norrilor.lecomcompnets.ui.goods;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilor.lecomcompnets.R;
import com.norrilor.lecomcompnets.databinding.FragmentGoodsListBinding;
import com.norrilor.lecomcompnets.ui.BookCardActivity;
import com.norrilor.lecomcompnets.ui.GoodsWebActivity;

/**
 * 商品fragment页面，使用databinding
 */

public class FragmentGoodsList extends Fragment {
    FragmentGoodsListBinding mBinding;
    View mRoot;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the fragment returns the root view, and the framework adds it to
        // container itself.
        mBinding= DataBindingUtil.inflate(inflater,R.layout.fragment_goods_list,container,false);

        // The binding passes this listener to whichever views the layout wires to this variable;
        // the fragment never looks up those views itself.
        mBinding.setDetailLP(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url=getString(R.string.url_goods_lp);
                String title=getString(R.string.title_goods_lp);

                Intent intent=new Intent(getActivity(), GoodsWebActivity.class);
                // Both values are sent as extras under the keys "url" and "title". The other three
                // listeners differ only in which string resources they read.
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                startActivity(intent);
            }
        });
        mBinding.setDetailLE(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url=getString(R.string.url_goods_le);
                String title=getString(R.string.title_goods_le);

                Intent intent=new Intent(getActivity(), GoodsWebActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                startActivity(intent);
            }
        });
        mBinding.setDetailWords(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url=getString(R.string.url_goods_words);
                String title=getString(R.string.title_goods_words);

                Intent intent=new Intent(getActivity(), GoodsWebActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                startActivity(intent);
            }
        });
        mBinding.setDetailSightWords(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url=getString(R.string.url_goods_sightwords);
                String title=getString(R.string.title_goods_sightwords);

                Intent intent=new Intent(getActivity(), GoodsWebActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                startActivity(intent);
            }
        });


        mRoot=mBinding.getRoot();
        return mRoot;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity's layout must contain scroll_layout; otherwise findViewById returns
        // null and a click throws. The offset is read at each click, so if the user scrolls to
        // 500 before clicking, 500 is sent.
        final View scrollLayout=getActivity().findViewById(R.id.scroll_layout);
        mBinding.setDetailBookCard(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),BookCardActivity.class);
                // The current offset is sent under the key "scrollY".
                intent.putExtra("scrollY",scrollLayout.getScrollY());
                startActivity(intent);

            }
        });

    }
}
