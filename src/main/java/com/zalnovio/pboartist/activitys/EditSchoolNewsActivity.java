/*
 * Reuses the add-news form to edit an existing item. The title, button text and delete link are
 * switched, the fields are filled from the extras, and the existing pictures are put in the shared
 * image list. Delete taps go to SchoolDetailActivity.confirmDelete; other taps fall through to the
 * add form's handler.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Edits a school news item (StudioArticle&edit) or deletes it. Extras from SchoolDetailActivity:
 * id, cat_id, title, content and imgs (its pictures, relative paths).
 */
public class EditSchoolNewsActivity extends AddSchoolNewsActivity {

    @BindView(R.id.btn_pub)
    Button btnPub;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.del_txt)
    TextView delTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // articleId is set first, because both the picture adapter and delete use it.
        articleId = getIntent().getStringExtra("id");
        title.setText("编辑资讯");
        btnPub.setText("保存");
        delTxt.setVisibility(View.VISIBLE);
        etTitlePub.setText(getIntent().getStringExtra("title"));
        etContentPub.setText(getIntent().getStringExtra("content"));
        ArrayList<String> imgs = getIntent().getStringArrayListExtra("imgs");
        // A missing imgs extra yields null, and the loop adds nothing.
        for (int i = 0; imgs != null && i < imgs.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            // Relative paths become full addresses; for example, "/a.jpg" becomes Constant.baseUrl
            // + "/a.jpg".
            map.put("path", Constant.baseUrl + imgs.get(i));
            datas.add(map);
        }
        // Pictures already on the server are deleted through StudioArticle&delMobImg of this item.
        adapter.setArticle_id(articleId);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_back, R.id.btn_pub, R.id.del_txt})
    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.del_txt) {
            SchoolDetailActivity.confirmDelete(this, articleId);
        } else {
            super.onViewClicked(view);
        }
    }
}
