/*
 * Builds the LPSide variant of the goods list from a data-bound layout, with one click listener
 * per item supplied through the binding. Four listeners open GoodsWebActivity with an address and
 * a title that come from string resources. After the host activity is created, a fifth listener
 * opens BookCardActivity with the scroll offset of the host's scroll_layout view. onCreateView has
 * to run before onActivityCreated, since the second method relies on the binding made by the
 * first.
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
import com.norrilor.lecomcompnets.databinding.FragmentGoodsListLpSideBinding;
import com.norrilor.lecomcompnets.ui.BookCardActivity;
import com.norrilor.lecomcompnets.ui.GoodsWebActivity;

public class FragmentGoodsListLPSide extends Fragment {
    FragmentGoodsListLpSideBinding mBinding;
    View mRoot;
    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the inflated root is not added to container here; the framework
        // adds the view this method returns.
        mBinding= DataBindingUtil.inflate(inflater,R.layout.fragment_goods_list_lp_side,container,false);

        // The binding forwards this listener to whichever views its layout wires to this variable.
        mBinding.setDetailLP(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url=getString(R.string.url_goods_lp);
                String title=getString(R.string.title_goods_lp);
                Intent intent=new Intent(getActivity(), GoodsWebActivity.class);
                // The keys "url" and "title" carry the two resource strings; the other web
                // listeners differ only in the resources they use.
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
        // If the host activity's layout lacks scroll_layout, findViewById returns null and a click
        // throws. The offset is read at each click, so the current position is sent.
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
