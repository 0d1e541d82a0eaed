/*
 * Renders each Library as a library_search_item row: title, description, a type label, price and a
 * picture loaded through Utils.image.
 */
package com.gardavio.android.encyclopedia.library;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LibrarySearchAdapter extends BaseQuickAdapter<Library, BaseViewHolder> {

    public LibrarySearchAdapter(List<Library> data) {
        super(R.layout.library_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Library item) {
        helper.setText(R.id.title, item.getName())
                .setText(R.id.desc, item.getLibraryDesc())
                .setText(R.id.type, item.getType_dictText())
                .setVisible(R.id.type, !TextUtils.isEmpty(item.getType_dictText()))
                .setText(R.id.price, item.getPrice());
        SimpleDraweeView imageView = helper.getView(R.id.image_view);
        imageView.setImageURI(Utils.image(item.getPicUrl()));
    }
}
