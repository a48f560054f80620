/*
 * Loads the whole category tree in one POST and turns each top category into a Cart whose sublist
 * starts with an entry for the category itself. Parsing happens off the UI thread, and only the
 * finished list is handed to the UI thread. There, lists feeds titleAdapter on gvTitle, and
 * showCat swaps the chosen top category's sublist into cartAdapter on gvCart; the first one is
 * shown as soon as data arrives. A click in gvCart sets this screen's result and opens the video
 * list, leaving this screen open beneath it.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.CartVideoAdapter;
import com.zalnovio.pboartist.adapter.CartVideoTitleAdapter;
import com.zalnovio.pboartist.bean.Cart;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The video shop: the top video categories as titles, and under the chosen one its categories
 * ("全部" first) with their pictures. A category opens its videos in NewVideoActivity and is also
 * handed back (extra "cat_id") to a caller waiting for a result.
 */
public class CartActivity extends BaseActivity {

    @BindView(R.id.gv_title)
    GridView gvTitle;
    @BindView(R.id.gv_cart)
    GridView gvCart;

    CartVideoTitleAdapter titleAdapter;
    CartVideoAdapter cartAdapter;
    /**
     * Top categories in server order; positions from gvTitle clicks and showCat index into it. It
     * is changed only inside the runOnUiThread block below.
     */
    List<Cart> lists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate; the bound grids are used right after that call returns.
        contentViewId = R.layout.activity_cart;
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        titleAdapter = new CartVideoTitleAdapter(mContext);
        // lists is still empty here. It is filled when the response arrives, and only then is
        // titleAdapter set on gvTitle.
        titleAdapter.addCartLists(lists);
        cartAdapter = new CartVideoAdapter(mContext);
        gvTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showCat(i);
            }
        });
        gvCart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String catId = ((Cart) cartAdapter.getItem(i)).video_cat_id;
                // setResult runs on every click, so the caller receives the id of the last
                // category clicked once this screen finishes.
                setResult(RESULT_OK, new Intent().putExtra("cat_id", catId));
                startActivity(new Intent(mContext, NewVideoActivity.class).putExtra("cat_id", catId));
            }
        });
        getCatList();
    }

    /** Selects the top category i and shows its categories. */
    private void showCat(int i) {
        // Marks i as selected in titleAdapter. It then gives cartAdapter that top category's
        // sublist and sets it on gvCart again, so the grid rebuilds from it; i must be a valid
        // index into lists.
        titleAdapter.setPos(i);
        titleAdapter.notifyDataSetChanged();
        cartAdapter.addLists(lists.get(i).sublist);
        gvCart.setAdapter(cartAdapter);
    }

    private void getCatList() {
        // The empty form body still makes this a POST; the action is chosen only by the query
        // string.
        Request request = new Request.Builder().url(Constant.baseUrl + "/app.php?c=VideoCat&a=getAllCatList")
                .post(new FormBody.Builder().build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's callback thread, so the parse happens here into the local cats,
                // and lists is not touched until the UI thread runs below.
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    // getString turns a numeric code into text, so both 0 and "0" pass. A missing
                    // code throws JSONException, which is only printed.
                    if (!"0".equals(object.getString("code"))) {
                        ToastUtil.showToast(object.optString("msg"));
                        return;
                    }
                    final List<Cart> cats = new ArrayList<>();
                    JSONArray array = object.getJSONObject("data").getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        Cart cat = toCart(array.getJSONObject(i));
                        // Example: a top category with id 5 and sub-entries 7 and 8 gets the
                        // sublist 全部(5), 7, 8. Choosing 全部 therefore opens category 5 itself, with
                        // its picture.
                        Cart all = new Cart("全部");
                        all.video_cat_id = cat.video_cat_id;
                        all.img = cat.img;
                        cat.sublist = new ArrayList<>();
                        cat.sublist.add(all);
                        JSONArray sub = array.getJSONObject(i).optJSONArray("sublist");
                        // A top category without a sublist array keeps only its 全部 entry.
                        for (int j = 0; sub != null && j < sub.length(); j++) {
                            cat.sublist.add(toCart(sub.getJSONObject(j)));
                        }
                        cats.add(cat);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lists.addAll(cats);
                            gvTitle.setAdapter(titleAdapter);
                            // With no categories, nothing is selected and gvCart is left without
                            // an adapter.
                            if (lists.size() > 0) {
                                showCat(0);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Name and id are required; a missing one throws JSONException and aborts the whole parse, so
     * nothing is shown. img is optional.
     */
    private static Cart toCart(JSONObject jb) throws JSONException {
        Cart cart = new Cart(jb.getString("video_cat_name"));
        cart.video_cat_id = jb.getString("video_cat_id");
        cart.img = jb.optString("img");
        return cart;
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }
}
