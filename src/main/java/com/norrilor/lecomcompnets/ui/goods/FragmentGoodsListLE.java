/*
 * Builds the LE variant of the goods list from its own data-bound layout and gives the binding a
 * click listener for each item. Four listeners start GoodsWebActivity with a page address and a
 * title taken from string resources. A fifth listener, added once the host activity is created,
 * starts BookCardActivity and passes the scroll offset of the host's scroll_layout view. The
 * binding is created in onCreateView and then used again in onActivityCreated, so that call order
 * is required.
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
import com.norrilor.lecomcompnets.databinding.FragmentGoodsListLeBinding;
import com.norrilor.lecomcompnets.ui.BookCardActivity;
import com.norrilor.lecomcompnets.ui.GoodsWebActivity;

public class FragmentGoodsListLE extends Fragment {
    FragmentGoodsListLeBinding mBinding;
    View mRoot;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the root returned below is what the framework places
        // in container.
        mBinding= DataBindingUtil.inflate(inflater,R.layout.fragment_goods_list_le,container,false);


        // The binding delivers this listener to the views that its layout binds to this variable.
        mBinding.setDetailLP(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url=getString(R.string.url_goods_lp);
                String title=getString(R.string.title_goods_lp);

                Intent intent=new Intent(getActivity(), GoodsWebActivity.class);
                // The address and title travel as extras named "url" and "title"; the other three
                // listeners repeat this pattern with their own resources.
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
        // Fails with a null pointer if the host activity has no scroll_layout view. The offset is
        // read when the user taps, so BookCardActivity receives the current position.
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
