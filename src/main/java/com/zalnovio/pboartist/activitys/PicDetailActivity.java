/*
 * Shows one student artwork with its list of review comments and lets reviewers add a text, voice
 * or drawn-over-image comment. onCreate reads the image id and path from the launching intent,
 * marks the image as read on the server, loads the bitmap with Glide and fetches the first page of
 * comments. Each upload posts to the same comment endpoint with a different part (comment_text,
 * voice or img); on success it resets page to 1 and reloads through getList. The fields bitmap,
 * urlS, savurl, upImg and recordingItem carry state between a button click, the editor or recorder
 * result, and the matching upload.
 */
package com.zalnovio.pboartist.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.PicCommentAdapter;
import com.zalnovio.pboartist.bean.PicCommentBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ImgUtils;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sid.soundrecorderutils.PlaybackDialogFragment;
import com.sid.soundrecorderutils.RecordAudioDialogFragment;
import com.sid.soundrecorderutils.RecordingItem;
import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.kareluo.imaging.IMGEditActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;

/**
 * Button state is kept in view tags rather than fields: txt_edit_img and txtVoice hold "0" or "1",
 * and a click checks the tag to decide whether to start a new comment or clear the current one.
 */
public class PicDetailActivity extends AppCompatActivity {

    @BindView(R.id.txt_edit_img)
    TextView txt_edit_img;
    @BindView(R.id.txt_play)
    TextView txtPlay;
    @BindView(R.id.txt_voice_file)
    TextView txt_voice_file;
    @BindView(R.id.txt_voice)
    TextView txtVoice;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.img_up)
    ImageView imgUp;
    @BindView(R.id.btn_submit)
    Button submitBtn;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyComment;//点评
    @BindView(R.id.del_txt)
    TextView del;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.img_origin)
    ImageView imgOrigin;

    /**
     * Built once in onCreate over picCommentBeans, so every change to that list must be followed
     * by notifyDataSetChanged for the RecyclerView to show it.
     */
    private PicCommentAdapter commentAdapter;
    /**
     * Artwork id from the intent. It is sent as "id" by read() and getList, and as "img_id" by
     * each of the three uploads.
     */
    private String id;
    /**
     * Relative image path. The "pic_web_url" base from SPUtils is put in front of it for both the
     * Glide load and the full-size viewer.
     */
    private String url;
    private String student_id;
    /**
     * Stays null until Glide delivers the image. The doodle button does nothing while it is null,
     * so the editor never opens on an unloaded picture.
     */
    private Bitmap bitmap = null;
    /**
     * Output path handed to the image editor. After the editor returns OK and the user confirms,
     * upImg is created from this path.
     */
    private String savurl = "";//保存本地路径涂鸦
    private File upImg = null;
    private File upVoice = null;
    /**
     * File name of the unedited copy of the artwork saved for the editor. While it is empty, the
     * next doodle click saves a new copy; after that, the same file is reused.
     */
    String urlS = "";
    /**
     * The latest local recording, built after the recorder closes. uploadVoice reads its file
     * path, and the play button passes it to the playback dialog.
     */
    RecordingItem recordingItem;
    private String token = "";
    /**
     * Backing list shared with commentAdapter. getList clears it on page 1 and appends to it on
     * later pages, and deleteZiliao removes items from it.
     */
    private List<PicCommentBean.CommenntItem> picCommentBeans = new ArrayList<>();
    /**
     * One-based page number for getList, which requests 5 comments per page. Load-more increments
     * it, and refresh or any successful upload sets it back to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window pans rather than resizes when the keyboard opens
        // over the comment box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);
        // Must follow setContentView, because ButterKnife looks up the @BindView ids in the layout
        // that call inflates.
        ButterKnife.bind(this);
        // The stored token goes into every delete and upload request, but not into read() or
        // getList.
        token = SPreference.getStoreInfo(this).get("token");
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");

        findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看大图
                Intent intent = new Intent(PicDetailActivity.this, ShowPicActivity.class);
                ArrayList<String> urls = new ArrayList<>();
                // The viewer gets a one-item list holding the full URL, built the same way as the
                // Glide load below, so position 0 is that image.
                urls.add(SPUtils.getInstance().getString("pic_web_url") + url);
                intent.putStringArrayListExtra("urls", urls);
                intent.putExtra("position", 0);
                intent.putExtra("collect_type", "7");
                intent.putExtra("editable", "N");
                intent.putExtra("show_down", "1");
                startActivity(intent);
            }
        });

        // Called as soon as id is read from the intent. It needs only id, so it can run before
        // student_id is read on the next line.
        read();
        student_id = getIntent().getStringExtra("student_id");

        // A SimpleTarget is used instead of loading straight into the ImageView, so the decoded
        // Bitmap is also kept in the bitmap field for the doodle editor.
        Glide.with(this).asBitmap().load(SPUtils.getInstance().getString("pic_web_url") + url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                bitmap = resource;
                imgOrigin.setImageBitmap(resource);
            }
        });

        // Each flag defaults to "N" when it is absent, so a user with none of the four flags set
        // to anything else gets a read-only screen. The text box, voice and doodle buttons,
        // preview, submit button and layout toggle are all hidden.
        if ("N".equals(SPUtils.getInstance().getString("isJS", "N"))
                && "N".equals(SPUtils.getInstance().getString("isZhuguan", "N"))
                && "N".equals(SPUtils.getInstance().getString("isZhuli", "N"))
                && "N".equals(SPUtils.getInstance().getString("isXZ", "N"))) {
            etContent.setVisibility(View.GONE);
            txtVoice.setVisibility(View.GONE);
            txt_edit_img.setVisibility(View.GONE);
            imgUp.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
            del.setVisibility(View.GONE);
        }

        // Both toggles start in state "0", meaning no pending doodle or voice comment.
        txt_edit_img.setTag("0");
        txtVoice.setTag("0");

        commentAdapter = new PicCommentAdapter(R.layout.item_pic_comment, picCommentBeans);
        recyComment.setLayoutManager(new LinearLayoutManager(this));
        recyComment.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter shows this view while picCommentBeans is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        commentAdapter.setEmptyView(view);
        recyComment.setAdapter(commentAdapter);

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The click position is copied into a final local so the dialog callback and the
                // background thread below can use it.
                final int pos = position;
                switch (view.getId()) {
                    case R.id.txt_del_comment:
                        //删除这条记录
                        AlertDialog.Builder builder = new AlertDialog.Builder(PicDetailActivity.this);
                        builder.setTitle("删除点评");
                        builder.setMessage("确定删除该作品点评吗,删除后不可撤回?");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion runs only after the user confirms in the dialog. Cancel
                                // just dismisses it.
                                deleteZiliao(pos);
                            }
                        });
                        builder.show();
                        break;
                    case R.id.txt_voice:
                        CircleLoadingDialogUtil.showCircleProgressDialog(PicDetailActivity.this, "获取录音");
                        // MediaPlayer.prepare() on a remote URL blocks until the stream can be
                        // read, so it runs off the main thread. Only the duration it reports is
                        // used here.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // This player only measures the clip. Playback itself happens in
                                // PlaybackDialogFragment, which the handler starts.
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                try {
                                    mediaPlayer.setDataSource(SPUtils.getInstance().getString("pic_web_url")
                                            + picCommentBeans.get(pos).comment_voice);
                                    mediaPlayer.prepare();
                                    final int duration = mediaPlayer.getDuration();
                                    // A zero duration sends no message, so no player dialog opens
                                    // and only the loading dialog is dismissed.
                                    if (duration != 0) {
                                        Message message = new Message();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("len", duration);
                                        bundle.putString("url", SPUtils.getInstance().getString("pic_web_url")
                                                + picCommentBeans.get(pos).comment_voice);
                                        message.setData(bundle);
                                        // The URL and length travel in the Message bundle because
                                        // the dialog has to be shown from the handler rather than
                                        // from this worker thread.
                                        handler.sendMessage(message);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // Runs after success, a zero duration or an IOException alike,
                                    // so the measuring player is always freed and the loading
                                    // dialog always closed.
                                    mediaPlayer.release();
                                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                                }
                            }
                        }).start();
                        break;
                    default:
                        break;
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page. If it comes back empty, getList steps page
                // back so the next pull asks for the same page again.
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which makes getList clear the list before adding the
                // new results.
                page = 1;
                getList();
            }
        });
        // Initial load of page 1 when the screen opens.
        getList();
    }

    /**
     * 删除
     */
    private void deleteZiliao(int pos) {
        // Deletes one comment on the server, then removes that same item locally.
        final PicCommentBean.CommenntItem item = picCommentBeans.get(pos);
        // The whole request setup is inside try so that an exception thrown while building it
        // closes the loading dialog and shows the failure toast.
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token", token);
            // The server is given the item's own comment id. This is not the artwork id.
            params.put("id", picCommentBeans.get(pos).id);
            CircleLoadingDialogUtil.showCircleProgressDialog(PicDetailActivity.this, "删除中");
            client.post(Constant.baseUrl + "/app.php?c=StudioStudentImgComment&a=del", params, new AsyncHttpResponseHandler() {
                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Any 2xx reply is treated as success. The response body is not read.
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast("删除成功");
                            // Removes the item captured before the request, not the one at pos, so
                            // it still removes the right comment if the list was reloaded or
                            // reordered while the request ran.
                            picCommentBeans.remove(item);
                            commentAdapter.notifyDataSetChanged();
                        }
                    });

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // On failure the body, if any, is only logged. The list is left unchanged.
                    Log.d("dsfasdf", responseBody == null ? "" : new String(responseBody));
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    ToastUtil.showToast("删除失败");

                }
            });
        } catch (Exception e) {
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            ToastUtil.showToast("删除失败");
        }
    }

    /**
     * One handler for all bound buttons, chosen by view id. Some cases return early when they only
     * clear a pending comment.
     */
    @OnClick({R.id.ll_back, R.id.txt_edit_img, R.id.txt_play, R.id.txt_voice, R.id.btn_submit, R.id.btn_submit1, R.id.del_txt, R.id.txt_wenzi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit1:
                // Closes the text entry panel and hides the keyboard without submitting.
                findViewById(R.id.ll_b).setVisibility(View.GONE);
                KeyboardUtil.hideSoftInput(PicDetailActivity.this);
                break;
            case R.id.del_txt:
                //简洁版和常规版
                if (llTop.getVisibility() == View.VISIBLE) {
                    llTop.setVisibility(View.GONE);
                    findViewById(R.id.ll_b).setVisibility(View.GONE);
                    submitBtn.setVisibility(View.GONE);
                    del.setText("点评版");
                } else {
                    llTop.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_b).setVisibility(View.VISIBLE);
                    submitBtn.setVisibility(View.VISIBLE);
                    del.setText("简洁版");
                }
                break;
            case R.id.btn_submit:
                // Text that is empty or only whitespace is rejected. uploadText() sends the untrimmed
                // text.
                if ("".equals(etContent.getText().toString().trim())) {
                    ToastUtil.showToast("输入点评");
                    return;
                }
                //提交点评内容
                KeyboardUtil.hideSoftInput(PicDetailActivity.this);
                uploadText();
                break;
            case R.id.txt_edit_img:

                // Tag "1" means a doodle is pending. Clicking again deletes its file, resets the
                // label and preview, and returns without opening the editor.
                if (txt_edit_img.getTag().toString().equals("1")) {
                    upImg.delete();
                    txt_edit_img.setTag("0");
                    txt_edit_img.setText("涂鸦点评");
                    upImg = null;
                    imgUp.setImageResource(R.drawable.no_banner);
                    return;
                }
                // The editor needs the downloaded bitmap, so until Glide has delivered it this
                // button is ignored.
                if (bitmap == null) return;
                // The first click saves the bitmap under a new millisecond-based name such as
                // "<millis>.jpg". Later clicks reuse that saved copy and skip saving.
                if (urlS.equals("")) {
                    urlS = System.currentTimeMillis() + ".jpg";

                    boolean savesuccess = ImgUtils.saveImageToGallery2(this, bitmap, urlS);
                    if (savesuccess) {
                        //保存后看看路径是否在手机上存在
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pbsave";
                        // The editor's source file is assumed to be in the "pbsave" folder on
                        // external storage, under the same name passed to saveImageToGallery2.
                        File folder = new File(path);

                        if (!folder.exists()) {
                            folder.mkdir();
                        }

                        File file = new File(folder, urlS);
                        Intent intent = new Intent(this, IMGEditActivity.class);
                        // Each editor launch gets a fresh millisecond-based output path, so an
                        // earlier edit is not overwritten. onActivityResult later reads this
                        // field.
                        savurl = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pbsave" + File.separator + System.currentTimeMillis() + ".jpg";
                        intent.putExtra("IMAGE_SAVE_PATH", savurl);
                        intent.putExtra("IMAGE_URI", Uri.fromFile(file));
                        // Request code 5 is the only one onActivityResult handles.
                        startActivityForResult(intent, 5);
                    } else {
                        ToastUtil.showToast("启动涂鸦失败");
                    }
                } else {
                    //保存后看看路径是否在手机上存在
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pbsave";
                    File folder = new File(path);

                    if (!folder.exists()) {
                        folder.mkdir();
                    }

                    File file = new File(folder, urlS);
                    Intent intent = new Intent(this, IMGEditActivity.class);
                    savurl = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pbsave" + File.separator + System.currentTimeMillis() + ".jpg";
                    intent.putExtra("IMAGE_SAVE_PATH", savurl);
                    intent.putExtra("IMAGE_URI", Uri.fromFile(file));
                    startActivityForResult(intent, 5);
                }
                break;
            case R.id.txt_play:
                PlaybackDialogFragment fragmentPlay = PlaybackDialogFragment.newInstance(recordingItem);
                fragmentPlay.show(getSupportFragmentManager(), PlaybackDialogFragment.class.getSimpleName());
                break;
            case R.id.txt_wenzi:
                findViewById(R.id.ll_b).setVisibility(View.VISIBLE);
                break;
            case R.id.txt_voice:
                // Tag "1" means a voice comment is pending. Clicking again clears the label, play
                // button and file text without recording.
                if ("1".equals(txtVoice.getTag().toString())) {
                    txtVoice.setTag("0");
                    txtVoice.setText("语音点评");
                    txtPlay.setVisibility(View.GONE);
                    txt_voice_file.setText("");
                    return;
                }
                //点击录音上传语音点评
                if (!XXPermissions.isHasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    // Without RECORD_AUDIO the click only asks for the permission and returns.
                    // After it is granted, the user must click again to record.
                    XXPermissions.with(this)
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean never) {
                                    // "never" is true when the permission was denied for good.
                                    // Only then is the user offered a jump to the system settings
                                    // page; otherwise a toast is shown.
                                    if (never) {//已永久拒绝
                                        AlertDialog.Builder builder = new AlertDialog.Builder(PicDetailActivity.this);
                                        builder.setTitle("开启权限引导");
                                        builder.setMessage("录音为应用必要权限，您之前已永久拒绝，是否需要引导您去手动开启权限");
                                        builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                XXPermissions.gotoPermissionSettings(PicDetailActivity.this);
                                            }
                                        });
                                        builder.setNegativeButton("下一次", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                                        builder.show();
                                    } else {
                                        ToastUtil.showToast("应用未获得该权限,将影响部分功能使用");
                                    }
                                }
                            });
                    return;
                }

                // The recorder dialog reports back through two listeners: cancel just closes it,
                // and finish sets up the upload prompt.
                final RecordAudioDialogFragment fragment = RecordAudioDialogFragment.newInstance();
                fragment.show(getSupportFragmentManager(), RecordAudioDialogFragment.class.getSimpleName());
                fragment.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
                    @Override
                    public void onCancel() {
                        fragment.dismiss();
                    }
                });
                // The recordPath argument is not used. The file path and length are read from
                // shared preferences instead.
                fragment.setOnAudioOkListener(new RecordAudioDialogFragment.OnAudioOkListener() {
                    @Override
                    public void onFinishRecordListener(String recordPath) {
                        CircleLoadingDialogUtil.showCircleProgressDialog(PicDetailActivity.this, "录音生成");
                        // A one-second delay with a loading dialog runs before the stored path and
                        // length are read.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This is stored in the field because the play button and uploadVoice
                                // both read it later.
                                recordingItem = new RecordingItem();
                                // Reads the "sp_name_audio" preferences, with "" and 0 as defaults
                                // when the entries are absent.
                                SharedPreferences sharedPreference = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
                                String filePath = sharedPreference.getString("audio_path", "");
                                long elpased = sharedPreference.getLong("elpased", 0);
                                recordingItem.setFilePath(filePath);
                                // The stored length is a long. Casting it to int keeps only the
                                // low 32 bits.
                                recordingItem.setLength((int) elpased);
                                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                                AlertDialog.Builder builder = new AlertDialog.Builder(PicDetailActivity.this);
                                builder.setTitle("提交录音评论");
                                builder.setMessage("是否提交该作业录音点评");
                                builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        uploadVoice();
                                    }
                                });
                                builder.setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builder.show();
                            }
                        }, 1000);
                        // Runs right after the delay is posted, so the recorder closes at once
                        // while the delayed prompt appears a second later.
                        fragment.dismiss();
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * 获取点评列表
     */
    private void getList() {
        // Requests page "page" with a fixed size of "5". Both are sent as strings.
        RequestApi.getPicComment(id, student_id, page + "", "5", new ResponseCallBack<PicCommentBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<PicCommentBean> picCommentBean) {
                super.onObjectResponse(picCommentBean);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
                // Only code 0 updates the list. Any other code leaves the list as it is, after the
                // refresh and load-more spinners have already been stopped above.
                if (picCommentBean.code == 0) {
                    // A null list returns without touching the current items.
                    if (picCommentBean.data.list == null) return;
                    // An empty result on page 2 or later means there are no more comments, so page
                    // is stepped back. For example, page 3 coming back empty leaves page at 2.
                    if (picCommentBean.data.list.size() == 0 && page > 1) {
                        page--;
                        ToastUtil.showToast("暂无更多点评");
                        return;
                    }

                    // Page 1 replaces the list, and later pages append to it. An empty page 1
                    // therefore empties the list.
                    if (page == 1) {
                        picCommentBeans.clear();
                    }

                    picCommentBeans.addAll(picCommentBean.data.list);

                    // When nothing remains after the merge, the heading view txt_one and the
                    // RecyclerView are both hidden.
                    if (picCommentBeans.size() <= 0) {
                        findViewById(R.id.txt_one).setVisibility(View.GONE);
                        recyComment.setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.txt_one).setVisibility(View.VISIBLE);
                        recyComment.setVisibility(View.VISIBLE);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commentAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        });
    }

    /**
     * 已查看
     */
    private void read() {
        // Marks the artwork as read on the server. It posts only the id and needs no token.
        String url = Constant.baseUrl + "/app.php?c=StudioStudentImgComment&a=read";
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // Runs asynchronously through OkHttp. A failure is only logged, and the screen does not
        // wait on this call.
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed without being read, so the connection is released. The
                // result is not used.
                response.close();
            }
        });
    }

    /**
     * Posts a text comment. When reached from the submit button, the text has already been checked
     * to be non-blank.
     */
    public void uploadText() {
        try {

            AsyncHttpClient client = new AsyncHttpClient();

            RequestParams params = new RequestParams();
            params.put("token", token);
            CircleLoadingDialogUtil.showCircleProgressDialog(PicDetailActivity.this, "上传中");
            params.put("img_id", id);
            params.put("student_id", student_id);
            // comment_text is added only when the field is non-empty, so an empty box would send a
            // request with no comment content.
            if (!"".equals(etContent.getText().toString())) {
                params.put("comment_text", etContent.getText().toString());
            }
            // The text, voice and doodle uploads all post to this same endpoint and differ only in
            // the part they attach.
            client.post(Constant.baseUrl + "/app.php?c=StudioStudentImgComment&a=comment", params, new AsyncHttpResponseHandler() {
                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After success, the input is cleared and its panel hidden, and the
                            // list reloads from page 1 so the new comment is included.
                            page = 1;
                            //清空输入框
                            etContent.setText("");
                            findViewById(R.id.ll_b).setVisibility(View.GONE);
                            getList();
                        }
                    });

                    ToastUtil.showToast("点评成功");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    ToastUtil.showToast("上传失败");

                }
            });
        } catch (Exception e) {
            ToastUtil.showToast("上传失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for request code 5. A cancelled editor adds nothing, and upImg
        // stays as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {

            //提交
            AlertDialog.Builder builder = new AlertDialog.Builder(PicDetailActivity.this);
            builder.setTitle("提交图片评论");
            builder.setMessage("是否提交该作业涂鸦点评");
            builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // upImg points at the edited file only once the user confirms. uploadDoodle sends
                    // it as "img".
                    upImg = new File(savurl);
                    uploadDoodle();
                }
            });
            builder.setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }

    /**
     * Posts the current recording as the "voice" part. recordingItem has to be set first, which
     * the recorder's delayed prompt does before calling this.
     */
    public void uploadVoice() {
        try {

            AsyncHttpClient client = new AsyncHttpClient();

            RequestParams params = new RequestParams();
            params.put("token", token);
            CircleLoadingDialogUtil.showCircleProgressDialog(PicDetailActivity.this, "上传中");
            params.put("img_id", id);
            params.put("student_id", student_id);
            // The path comes from the "audio_path" preference. An exception from adding the file
            // part is caught below and shown as an upload failure.
            params.put("voice", new File(recordingItem.getFilePath()));
            client.post(Constant.baseUrl + "/app.php?c=StudioStudentImgComment&a=comment", params, new AsyncHttpResponseHandler() {
                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            page = 1;
                            getList();
                        }
                    });
                    ToastUtil.showToast("点评成功");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    ToastUtil.showToast("上传失败");

                }
            });
        } catch (Exception e) {
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            ToastUtil.showToast("上传失败");
        }

    }

    /**
     * Posts the edited image as the "img" part. When upImg is null, the request carries only
     * token, img_id and student_id.
     */
    public void uploadDoodle() {
        try {

            AsyncHttpClient client = new AsyncHttpClient();

            RequestParams params = new RequestParams();
            params.put("token", token);
            CircleLoadingDialogUtil.showCircleProgressDialog(PicDetailActivity.this, "上传中");
            params.put("img_id", id);
            params.put("student_id", student_id);
            // upImg is set from savurl in the confirm dialog just before this call.
            if (upImg != null) {
                params.put("img", upImg);
            }
            client.post(Constant.baseUrl + "/app.php?c=StudioStudentImgComment&a=comment", params, new AsyncHttpResponseHandler() {
                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            page = 1;
                            // The local edited file is deleted only after the server accepts it,
                            // so the file is kept after a failed upload.
                            if (upImg != null) upImg.delete();
                            upImg = null;
                            // This resets the voice toggle, not the doodle toggle.
                            txtVoice.setTag("0");
                            getList();
                        }
                    });
                    ToastUtil.showToast("点评成功");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    ToastUtil.showToast("上传失败");

                }
            });
        } catch (Exception e) {
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            ToastUtil.showToast("上传失败");
        }

    }

    /**
     * Created as a field while the activity is being built, so it is tied to the main thread's
     * looper. Messages from the voice-measuring thread are handled here on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // This builds a local RecordingItem from the remote URL and duration in the message.
            // The recordingItem field, which holds the user's own recording, is left unchanged.
            RecordingItem recordingItem = new RecordingItem();
            recordingItem.setFilePath(bundle.getString("url"));
            recordingItem.setLength(bundle.getInt("len"));
            PlaybackDialogFragment fragmentPlay = PlaybackDialogFragment.newInstance(recordingItem);
            fragmentPlay.show(getSupportFragmentManager(), PlaybackDialogFragment.class.getSimpleName());
        }
    };
}
