/*
 * Builds a form from category radio buttons, taken from two parallel string resources, plus a
 * picture grid and two text fields. It sends the form as a multipart request to the StudioArticle
 * add action, or to edit when articleId has been set. Pictures go from the Matisse picker to
 * onActivityResult, which stores down-sized copies as entries of datas, and then to submit, which
 * attaches only the entries whose path is not a URL. Radio button ids are the resource index plus
 * one, and submit reverses that to find the category id.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.GridViewAddImgesAdpter;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.Glide4Engine;
import com.zalnovio.pboartist.utils.HttpUtils;
import com.zalnovio.pboartist.utils.ImageCompress;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.tandong.sa.loopj.RequestParams;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes a school news item (StudioArticle&add): category, title, text and pictures. The extra
 * cat_id preselects the category.
 */
public class AddSchoolNewsActivity extends BaseActivity {

    /**
     * Request code for the Matisse picker; onActivityResult handles only results carrying it.
     */
    private static final int CHOOSE_PICTURE = 0;

    @BindView(R.id.pub_gridview)
    GridView pubGridview;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.et_title_pub)
    EditText etTitlePub;
    @BindView(R.id.et_content_pub)
    EditText etContentPub;
    /**
     * The pictures: "path" is a local file (new) or a full URL (already on the server).
     */
    protected List<Map<String, Object>> datas = new ArrayList<>();
    protected GridViewAddImgesAdpter adapter;
    /**
     * Category ids, index-aligned with the names array: the button with id i + 1 stands for
     * catIds[i].
     */
    private String[] catIds;
    /**
     * The item being edited (EditSchoolNewsActivity), null when publishing a new one.
     */
    protected String articleId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_add_school_news;
        super.onCreate(savedInstanceState);
        catIds = getResources().getStringArray(R.array.school_news_cat_ids);
        // names must be at least as long as catIds, or names[i] throws in the loop below.
        String[] names = getResources().getStringArray(R.array.school_news_cat_names);
        for (int i = 0; i < catIds.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 because RadioGroup reports -1 for nothing checked; the third category
            // gets id 3.
            button.setId(i + 1);
            button.setText(names[i]);
            radioGroup.addView(button);
            // Compared this way round, so a missing cat_id extra (null) matches nothing instead of
            // throwing.
            if (catIds[i].equals(getIntent().getStringExtra("cat_id"))) {
                radioGroup.check(i + 1);
            }
        }
        // With no or unknown cat_id the first category is checked, so submit finds a checked id.
        if (radioGroup.getCheckedRadioButtonId() == -1) {
            radioGroup.check(1);
        }
        adapter = new GridViewAddImgesAdpter(datas, this, null);
        pubGridview.setAdapter(adapter);
        adapter.setClickListener(new GridViewAddImgesAdpter.OnClickListener() {
            @Override
            public void Click(int i) {
                // Only the add tile (datas.size()) opens the gallery.
                if (i == datas.size()) {
                    // maxSelectable shrinks with the pictures already held, to keep the total at
                    // nine: with 4 pictures the picker allows 5 more.
                    Matisse.from(AddSchoolNewsActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .theme(R.style.Matisse_Zhihu)
                            .countable(true)
                            .maxSelectable(9 - datas.size())
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())
                            .forResult(CHOOSE_PICTURE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == CHOOSE_PICTURE && resultCode == RESULT_OK) {
            // Each picked picture is copied (down-sized) into the app's files, so that the grid's
            // delete button removes the copy and never the user's own photo.
            List<Uri> selected = Matisse.obtainResult(intent);
            for (int i = 0; i < selected.size(); i++) {
                try {
                    // A picture that fails to load or save is skipped, either through the logged
                    // IOException or a null path; the other picks are still added.
                    Bitmap bitmap = ImageCompress.getBitmapFormUri(this, selected.get(i));
                    // The name is the current time plus the loop index, so pictures saved in one
                    // pass get distinct names even within the same millisecond.
                    String path = ImageCompress.savePhoto(bitmap, getFilesDir().getPath(), System.currentTimeMillis() + "_" + i);
                    if (path != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("path", path);
                        datas.add(map);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The grid is refreshed once after the whole batch, not once per picture.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_pub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_pub:
                submit();
                break;
        }
    }

    private void submit() {
        String title = etTitlePub.getText().toString().trim();
        String content = etContentPub.getText().toString().trim();
        // Title is checked before content, so only the first missing field is reported.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入内容");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", SPreference.getStoreInfo(this).get("token"));
        params.put("studio_id", Constant.studioId);
        // Turns the checked button id back into an index: id 1 gives catIds[0], id 3 gives
        // catIds[2].
        params.put("cat_id", catIds[radioGroup.getCheckedRadioButtonId() - 1]);
        params.put("title", title);
        params.put("mob_text", content);
        // article_id is sent only when editing; a new item goes to the add action without it.
        if (articleId != null) {
            params.put("article_id", articleId);
        }
        // New pictures go as files img[0], img[1]...; those already on the server stay there.
        int n = 0;
        try {
            for (int i = 0; i < datas.size(); i++) {
                String path = datas.get(i).get("path").toString();
                if (!path.startsWith("http")) {
                    // n counts only attached files, so the part names stay in sequence: paths
                    // [URL, local, local] become img[0] and img[1].
                    params.put("img[" + n++ + "]", new File(path));
                }
            }
        } catch (FileNotFoundException e) {
            ToastUtil.showToast("图片不存在");
            return;
        }
        final String done = articleId == null ? "发布成功" : "修改成功";
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "提交中...");
        // Add and edit send the same params; the action name and article_id are the only
        // differences.
        HttpUtils.post(Constant.baseUrl + "/app.php?c=StudioArticle&a=" + (articleId == null ? "add" : "edit"),
                params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        try {
                            JSONObject object = new JSONObject(new String(bytes));
                            // code is read as an int, so a code that is not a number lands in the
                            // JSONException branch and shows the generic failure toast.
                            if (object.getInt("code") == 0) {
                                ToastUtil.showToast(done);
                                // The static flag and RESULT_OK are both set only on success,
                                // before the screen finishes.
                                SchollNewsActivity.changed = true;
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast("提交失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        // On an HTTP or network failure the dialog closes and the screen stays
                        // open with the form intact, so it can be sent again.
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        ToastUtil.showToast("提交失败");
                    }
                });
    }
}
