/*
 * Builds the LP3ex variant of the goods list from a data-bound layout and registers a click
 * listener on the binding for each item. Four of the listeners launch GoodsWebActivity, giving it
 * a page address and a title read from string resources. The book card listener is registered only
 * after the host activity exists, and it launches BookCardActivity with the scroll offset of the
 * host's scroll_layout view. Because onActivityCreated reuses the binding made in onCreateView,
 * the framework's usual call order must hold.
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
import com.norrilor.lecomcompnets.databinding.FragmentGoodsListLp3exBinding;
import com.norrilor.lecomcompnets.ui.BookCardActivity;
import com.norrilor.lecomcompnets.ui.GoodsWebActivity;

public class FragmentGoodsListLP3ex extends Fragment {
    FragmentGoodsListLp3exBinding mBinding;
    View mRoot;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot false leaves adding the view to container to the framework once
        // onCreateView returns it.
        mBinding= DataBindingUtil.inflate(inflater,R.layout.fragment_goods_list_lp3ex,container,false);

        // Handed to the binding, which attaches it to the views that its layout binds to this
        // variable.
        mBinding.setDetailLP(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url=getString(R.string.url_goods_lp);
                String title=getString(R.string.title_goods_lp);

                Intent intent=new Intent(getActivity(), GoodsWebActivity.class);
                // Extras are keyed "url" and "title"; each of the four web listeners builds the
                // same Intent using different resource strings.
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
        // The host must contain a scroll_layout view, or getScrollY is called on null and throws.
        // The offset is read at each tap, so later scrolling is what gets sent.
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
