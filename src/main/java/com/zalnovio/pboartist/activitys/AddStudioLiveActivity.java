/*
 * Creates a live broadcast from a title, an optional link, a cover image, a class and a category,
 * then posts them as a multipart form. onCreate builds two searchable pick dialogs, each backed by
 * a pair of parallel id/name lists. The class list is loaded once there, while the category list
 * is reloaded on every onResume and again after a new category is added. A gallery or camera pick
 * is compressed into a local file whose path goes into iconPath. The pick callbacks fill classId,
 * catId and iconPath, and add() reads all three; on success it either finishes or, with rbWy
 * checked, opens ConfigActivity with the stream details from the server.
 */
package com.zalnovio.pboartist.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Article;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.StudioLiveBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ImageCompress;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.google.gson.Gson;
import com.hb.dialog.myDialog.MyAlertInputDialog;
import com.netease.livestreamingcapture.ConfigActivity;
import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddStudioLiveActivity extends BaseActivity {

    /* 请求识别码 */
    protected static final int CHOOSE_PICTURE = 0;
    /**
     * Values 0 and 1 also match the item indexes of the list in showChoosePicDialog, so the tapped
     * index maps straight to a request code.
     */
    protected static final int TAKE_PICTURE = 1;
    protected static final int TAKE_PICTURE3 = 3;
    /**
     * Set in useCamera just before the camera starts and read back in onActivityResult. Because it
     * is static, it is shared across instances of this activity for the life of the process.
     */
    protected static Uri tempUri;
    protected static final int CHOOSE_PICTURE2 = 2;
    /**
     * dialog picks a class and cat_dialog picks a category; both are built once in onCreate and
     * then only shown or dismissed.
     */
    Dialog dialog, cat_dialog;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.rb_wy)
    RadioButton rbWy;
    @BindView(R.id.rb_yx)
    RadioButton rbYx;
    @BindView(R.id.et_link)
    EditText etLink;
    @BindView(R.id.txt_class)
    TextView txt_class;
    /**
     * Read from stored info in onCreate and sent with the class lookup, category creation and live
     * creation requests.
     */
    private String token;
    private File file;

    /**
     * Parallel to names: index i in each list is the same class. names backs the class adapter
     * directly, so the adapter shows additions once it is notified.
     */
    private List<String> ids = new ArrayList<String>();
    private List<String> names = new ArrayList<>();
    /**
     * Stays empty until a class is picked, and becomes empty again when the leading entry is
     * picked; add() sends it unchanged.
     */
    private String classId = "";
    /**
     * Parallel to cat_names in the same way; both are cleared and refilled on each category
     * reload.
     */
    private List<String> cat_ids = new ArrayList<String>();
    private List<String> cat_names = new ArrayList<>();
    private String catId = "";
    /**
     * An empty path means no cover was saved, and add() then leaves out the image part.
     */
    private String iconPath = "";
    ArrayAdapter cat_adapter;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.txt_school)
    TextView txt_cat;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_add_live_studio;
        super.onCreate(savedInstanceState);

        token = SPreference.getStoreInfo(this).get("token");

        // Loads the HTML of article "912" into the web view as UTF-8 text/html once the response
        // arrives.
        RequestApi.getArticleContent("912", new ResponseCallBack<Article>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<Article> objectBaseResponseBean) {
                super.onObjectResponse(objectBaseResponseBean);
                webView.loadData(objectBaseResponseBean.data.ArticleMsg.content, "text/html", "utf-8");
            }
        });

        // rbWy checked hides the link field; add() likewise asks for a link only when rbWy is
        // unchecked.
        rbWy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etLink.setVisibility(View.GONE);
                } else {
                    etLink.setVisibility(View.VISIBLE);
                }
            }
        });

        dialog = new Dialog(AddStudioLiveActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_search_class, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        SearchView searchView = (SearchView) view.findViewById(R.id.searchView);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        searchView.setIconifiedByDefault(false);
        // Wraps names itself rather than a copy, so the later fill in the class callback appears
        // after notifyDataSetChanged.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, names);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);

        //设置查询的监听
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //确认搜索
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // TextUtils.isEmpty also treats null as empty, so a null query becomes filter(""),
                // which brings back the full list.
                if (!TextUtils.isEmpty(newText)) {
                    adapter.getFilter().filter(newText);
                } else {
                    adapter.getFilter().filter("");
                }
                return false;
            }
        });

        // Asks for page "1" with up to "1000" classes and fills the lists only when code is 0 and
        // the list is not null.
        RequestApi.getClassInfoByUser(token, "1", "1000", "", new ResponseCallBack<ClassBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassBean> objectBaseResponseBean) {
                super.onObjectResponse(objectBaseResponseBean);
                if (objectBaseResponseBean.code == 0) {
                    if (objectBaseResponseBean.data.list == null)
                        return;
                    // The leading entry pairs a display name with an empty id. For example, with
                    // two classes returned, names holds three entries and picking the first sends
                    // class_id "".
                    ids.add("");
                    names.add("全部班级");
                    for (int i = 0; i < objectBaseResponseBean.data.list.size(); i++) {
                        ids.add(objectBaseResponseBean.data.list.get(i).id);
                        names.add(objectBaseResponseBean.data.list.get(i).class_name);
                    }
                    // The adapter is notified on the UI thread because its list has just been
                    // changed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts within the filtered rows, so the chosen text is looked up in
                // names to get its index in ids. If two classes share a name, the first match
                // wins.
                String select = adapter.getItem(position);
                txt_class.setText(select);
                for (int i = 0; i < names.size(); i++) {
                    if (names.get(i).equals(select)) {
                        classId = ids.get(i);
                        break;
                    }
                }
                dialog.dismiss();
            }
        });

        // Built the same way as the class dialog, from the same layout, but with the category
        // lists.
        cat_dialog = new Dialog(AddStudioLiveActivity.this);
        View cat_view = getLayoutInflater().inflate(R.layout.dialog_search_class, null);
        cat_dialog.setContentView(cat_view);
        cat_dialog.setCanceledOnTouchOutside(true);
        cat_dialog.setCancelable(true);
        SearchView cat_searchView = (SearchView) cat_view.findViewById(R.id.searchView);
        ListView cat_listView = (ListView) cat_view.findViewById(R.id.listView);
        cat_searchView.setIconifiedByDefault(false);
        // Kept as a field so the category reload in onResume can notify it; because it is a raw
        // type, onItemClick has to cast its items.
        cat_adapter = new ArrayAdapter<String>(AddStudioLiveActivity.this, android.R.layout.select_dialog_item, cat_names);
        cat_listView.setAdapter(cat_adapter);
        cat_listView.setTextFilterEnabled(true);

        //设置查询的监听
        cat_searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //确认搜索
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!TextUtils.isEmpty(newText)) {
                    cat_adapter.getFilter().filter(newText);
                } else {
                    cat_adapter.getFilter().filter("");
                }
                return false;
            }
        });
        // Maps the picked text to catId by the same first-match name lookup used for classes.
        cat_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String select = (String) cat_adapter.getItem(position);
                txt_cat.setText(select);
                for (int i = 0; i < cat_names.size(); i++) {
                    if (cat_names.get(i).equals(select)) {
                        catId = cat_ids.get(i);
                        break;
                    }
                }
                cat_dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, and addCat calls onResume again, so the category list refreshes
        // after a category is added.
        String sendUrl = Constant.baseUrl + "/app.php?c=StudioLiveCat&a=getList";
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("studio_id", Constant.studioId)
                .add("p", "1")
                .add("per", "1000")
                .build();
        Request request = new Request.Builder().url(sendUrl).post(body).build();
        // OkHttp runs this call in the background and invokes these callbacks on a background
        // thread. That is why the list changes below are posted to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is kept in json for both logging
                // and parsing.
                final String json = response.body().string();
                Log.d("dfads", json);
                try {
                    JSONObject object = new JSONObject(json);
                    // Parses the "data" object into StudioLiveBean and keeps only its list; JSON
                    // errors are printed and the lists stay as they were.
                    final List<StudioLiveBean.Item> list = new Gson().fromJson(object.getJSONObject("data").toString(),
                            StudioLiveBean.class).list;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing before the refill stops repeated resumes from adding each
                            // category twice.
                            cat_ids.clear();
                            cat_names.clear();
                            for (int i = 0; i < list.size(); i++) {
                                cat_ids.add(list.get(i).cat_id);
                                cat_names.add(list.get(i).cat_name);
                            }
                            cat_adapter.notifyDataSetChanged();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示选择对话框
     */
    private void showChoosePicDialog() {
        // Offers two choices, the gallery or the camera, and both results come back through
        // onActivityResult.
        AlertDialog.Builder builder = new AlertDialog.Builder(AddStudioLiveActivity.this);
        builder.setTitle("设置直播封面");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        Intent openAlbumIntent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        openAlbumIntent.setType("image/*");
                        // The gallery result comes back with request code CHOOSE_PICTURE and
                        // carries the picked image's Uri in its data.
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        break;
                    case TAKE_PICTURE: // 拍照
                        // The camera is opened only after a permission check.
                        applyCameraPermission(TAKE_PICTURE);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Asks the camera to write its photo to icon.jpg on external storage through a FileProvider
     * Uri. The authority string must match a provider declared for the app, or getUriForFile
     * throws.
     */
    private void useCamera(int type) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 the camera app reads the output location through a content Uri, so this flag
        // grants it access.
        if (Build.VERSION.SDK_INT >= 24) { //7.0以上要通过FileProvider将File转化为Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        tempUri = FileProvider.getUriForFile(mContext,
                "com.zalnovio.pboartist", new File(Environment.getExternalStorageDirectory(), "icon.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        // The type argument becomes the request code, TAKE_PICTURE when called from the picker
        // dialog.
        startActivityForResult(intent, type);
    }

    public void applyCameraPermission(int type) {
        String[] cameraPermission = {
                "android.permission.CAMERA"};
        // Runtime permission checks exist only from API 23; on earlier versions the camera opens
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = ContextCompat.checkSelfPermission(AddStudioLiveActivity.this,
                    cameraPermission[0]);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                useCamera(type);
            } else {
                // When permission is missing, this only requests it with code 1 and does not open
                // the camera during this call.
                requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
            }
        } else {
            useCamera(type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 结果码不等于取消时候
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch decodes from tempUri because the photo was written to the EXTRA_OUTPUT
        // location, not returned in data.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            String path = getFilesDir().getPath();
            try {
                // If decoding fails, bitmap stays null and the pick is ignored.
                bitmap = ImageCompress.getBitmapFormUri(this, tempUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                return;
            }
            img.setImageBitmap(bitmap);
            // Saves the compressed bitmap as "icon" under the app's internal files directory and
            // keeps the returned path for upload.
            iconPath = ImageCompress.savePhoto(bitmap, path, "icon");
        } else if (requestCode == CHOOSE_PICTURE && resultCode == RESULT_OK) {
            // A gallery pick returns the chosen image's Uri in the result intent.
            Uri uri = data.getData();
            Bitmap bitmap = null;
            String path = getFilesDir().getPath();
            try {
                bitmap = ImageCompress.getBitmapFormUri(this, uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                return;
            }
            img.setImageBitmap(bitmap);
            // Saved under a different name from the camera photo, but it feeds the same iconPath.
            iconPath = ImageCompress.savePhoto(bitmap, path, "merchantHeadPic");
        }
    }

    /**
     * Single handler for every bound click, chosen by view id.
     */
    @OnClick({R.id.ll_back, R.id.btn_add, R.id.img, R.id.txt_class, R.id.txt_school, R.id.txt_sel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_add:
                // A title is always required, while a link is required only when rbWy is
                // unchecked; any failed check stops before add().
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtil.showToast("请输入直播标题");
                    return;
                }
                if (!rbWy.isChecked())
                    if (TextUtils.isEmpty(etLink.getText().toString())) {
                        ToastUtil.showToast("请输入直播链接");
                        return;
                    }
                add();
                break;
            case R.id.img:
                // 弹出选择封面对话框
                showChoosePicDialog();
                break;
            case R.id.txt_class:
                dialog.show();
                break;
            case R.id.txt_sel:
                // Opens an input dialog for a new category name; confirming passes the text to
                // addCat and closes the dialog.
                final MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(this).builder().setTitle("输入分类名称").setEditText("");
                myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addCat(myAlertInputDialog.getResult());
                        myAlertInputDialog.dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myAlertInputDialog.dismiss();
                    }
                }).getPositiveButton().setBackgroundColor(getResources().getColor(R.color.colorCenter));
                myAlertInputDialog.show();
                break;
            case R.id.txt_school:
                cat_dialog.show();
                break;
        }
    }

    /**
     * Posts the new category name. On code 0 it shows a toast and calls onResume on the UI thread
     * to reload the list; on any other code it shows nothing.
     */
    private void addCat(String result) {
        String sendUrl = Constant.baseUrl + "/app.php?c=StudioLiveCat&a=add";
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("studio_id", Constant.studioId)
                .add("token", token)
                .add("cat_name", result)
                .build();
        Request request = new Request.Builder().url(sendUrl).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                Log.d("dfads", json);
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getInt("code") == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("新建成功");
                                onResume();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads the live settings as a multipart form.
     */
    private void add() {
        try {
            // The progress dialog is shown first and dismissed on success, on failure, or in the
            // catch block.
            CircleLoadingDialogUtil.showCircleProgressDialog(AddStudioLiveActivity.this, "新建中...");
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The image part is added only after a cover has been saved.
            if (!"".equals(iconPath)) {
                // Adding a File part throws FileNotFoundException if the file is missing, and the
                // outer catch handles it.
                params.put("img", new File(iconPath));
            }
            params.put("token", token);
            params.put("studio_id", Constant.studioId);
            params.put("url", etLink.getText().toString().trim());
            params.put("name", etName.getText().toString().trim());
            // A checked rbWy sends type "2"; otherwise type "1" is sent.
            params.put("type", rbWy.isChecked() ? "2" : "1");
            params.put("class_id", classId);
            params.put("cat_id", catId);
            client.post(Constant.baseUrl + "/app.php?c=StudioLive&a=add", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String json = new String(responseBody);
                    Log.d("dfasdf0", json);
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getInt("code") == 0) {
                            ToastUtil.showToast("新建成功");
                            // Without rbWy, a successful create just closes the screen; the stream
                            // fields below are read only in rbWy mode.
                            if (!rbWy.isChecked()) {
                                finish();
                                return;
                            }
                            // Each field is read from the response's data object. A missing key
                            // throws JSONException, which is only printed, and the screen stays
                            // open.
                            Bundle bundle = new Bundle();
                            bundle.putString("live_id", object.getJSONObject("data").getString("live_id"));
                            bundle.putString("wy_cid", object.getJSONObject("data").getString("wy_cid"));
                            bundle.putString("img", object.getJSONObject("data").getString("img"));
                            bundle.putString("wy_name", object.getJSONObject("data").getString("wy_name"));
                            bundle.putString("wy_rtmp_pull_url", object.getJSONObject("data").getString("wy_hls_pull_url"));
                            bundle.putString("wy_pushurl", object.getJSONObject("data").getString("wy_pushurl"));
                            bundle.putString("wy_http_pull_url", object.getJSONObject("data").getString("wy_http_pull_url"));
                            bundle.putString("wy_hls_pull_url", object.getJSONObject("data").getString("wy_hls_pull_url"));
                            bundle.putString("hx_group_id", object.getJSONObject("data").getString("hx_group_id"));
                            Intent intent = new Intent(AddStudioLiveActivity.this, ConfigActivity.class);
                            // ConfigActivity receives all the stream details as a single bundle
                            // under the "zhibo" key.
                            intent.putExtra("zhibo", bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            // On a non-zero code, the server's msg text is shown.
                            ToastUtil.showToast(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    // 网络错误时没有响应体
                    String body = responseBody != null ? new String(responseBody) : "";
                    Log.d("dsfasd", body);
                    // The toast adds any response body text after the failure message.
                    ToastUtil.showToast("新建失败" + body);
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    // Progress and retry events only pass through to the base handler.
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }
            });
        } catch (Exception e) {
            // Catches setup failures such as a missing cover file, so that the spinner is not left
            // on screen.
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            ToastUtil.showToast("新建失败");
        }
    }
}
