/*
 * Shows one article. init() asks RequestApi for the article whose id articleId() returns, and the
 * response callback turns the article's HTML content into styled text for tvContent. While
 * parsing, Html.fromHtml calls UrlImageGetter once per image tag. Each call returns a
 * LevelListDrawable that shows a placeholder at once, and starts a LoadImage task for the image
 * URL. When a download finishes, the drawable gains the bitmap as a second level and is resized to
 * screen width. The text is then set again so the TextView lays the image out at its new size.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Article;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.GetScreenWH;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class MessageDetailActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the layout id is in place before the inherited setup
        // runs.
        contentViewId = R.layout.activity_messagedetail;
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        RequestApi.getArticleContent(articleId(),new ResponseCallBack<Article>(mContext){
            @Override
            public void onObjectResponse(final BaseResponseBean<Article> bean) {
                super.onObjectResponse(bean);
                // fromHtml parses the whole content synchronously and invokes getDrawable for
                // every image it meets; the null third argument means unknown tags get no custom
                // handling.
                MessageDetailActivity.this.tvContent.setText(Html.fromHtml(bean.data.ArticleMsg.content, new UrlImageGetter(),null));
            }
        });

    }

    /** The article shown; the screens that take its id from elsewhere override this. */
    protected String articleId() {
        return Constant.article_id;
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }



    public class UrlImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            // Level 0 holds the placeholder now and level 1 receives the bitmap later; bounds of
            // screen width by placeholder height reserve space until the real size is known.
            LevelListDrawable mDrawable = new LevelListDrawable();
            Drawable placeholder = getResources().getDrawable(R.drawable.pic_no_rec);
            mDrawable.addLevel(0, 0, placeholder);
            mDrawable.setBounds(0, 0, GetScreenWH.getScreenWidth(mContext), placeholder.getIntrinsicHeight());
            new LoadImage().execute(source, mDrawable);
            return mDrawable;
        }

        /**
         * Downloads one image on a background thread and, back on the UI thread, installs it into
         * the drawable handed over in execute().
         */
        class LoadImage extends AsyncTask<Object, Void, Bitmap> {
            private LevelListDrawable mDrawable;
            @Override
            protected Bitmap doInBackground(Object... params) {
                String source = (String) params[0];
                // Kept in a field because onPostExecute receives only the bitmap.
                mDrawable = (LevelListDrawable) params[1];
                InputStream is = null;
                try {
                    is = new URL(source).openStream();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at a quarter of each side: a 2000×1200 image becomes a 500×300
                    // bitmap, one sixteenth of the pixels.
                    options.inSampleSize = 4;
                    return BitmapFactory.decodeStream(is,null,options);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached after any caught exception; onPostExecute then skips the swap, so the
                // placeholder stays.
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    BitmapDrawable d = new BitmapDrawable(bitmap);
                    mDrawable.addLevel(1, 1, d);
                    mDrawable = getDrawableAdapter(mContext, mDrawable, bitmap.getWidth(), bitmap.getHeight());
                    mDrawable.setLevel(1);
                    MessageDetailActivity.this.tvContent.invalidate();
                    // Setting the same text again makes the TextView measure its image spans anew,
                    // so the changed bounds take effect; invalidate alone only redraws at the old
                    // size.
                    CharSequence t = MessageDetailActivity.this.tvContent.getText();
                    MessageDetailActivity.this.tvContent.setText(t);
                }
            }



            /**
             * Keeps the aspect ratio at screen width, multiplying before dividing to limit integer
             * rounding: a 500×300 bitmap on a 1080-pixel screen gets bounds 1080×648.
             */
            public LevelListDrawable getDrawableAdapter(Context context, LevelListDrawable mDrawable, int width, int height) {
                int screenW = GetScreenWH.getScreenWidth(context);
                int desiredWidth = screenW;
                int desiredHeight = height * screenW / width;
                mDrawable.setBounds(0, 0, desiredWidth, desiredHeight);
                return mDrawable;
            }
        }
    }
}
