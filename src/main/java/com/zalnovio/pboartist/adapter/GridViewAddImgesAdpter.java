/*
 * Backs a grid of picked and uploaded images plus a trailing add tile while the count stays under
 * maxImages. Each image is a map whose "path" entry is either an http URL or a local file path.
 * Deleting and adding are offered only when one of the flags isJS, isXZ, isZhuli or isZhuguan is
 * stored as "Y". Local images and some URLs are dropped straight from the list. Other URLs go
 * through deleteUrl, which asks for confirmation, posts the removal to the server and, on a
 * success code, removes the item through the handler. Taps are reported through OnClickListener.
 */
package com.zalnovio.pboartist.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.ClassTableDetailActivity;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GridViewAddImgesAdpter extends BaseAdapter {
	private List<Map<String, Object>> datas;
	private LayoutInflater inflater;
	private Context c;
	private OnClickListener clickListener;
	/**
	 * Sent in server delete requests as article_id, or as id when type is 1.
	 */
	private String article_id="";
	private int maxImages = 10;//默认上限10张图
	/**
	 * 1 switches deleteUrl to the course image endpoint; 9 lets any http image be removed locally
	 * without a server call.
	 */
	private int type=0;
	/**
	 * URL images can be deleted only while this is 1; deletes of local files ignore it.
	 */
	private int show = 1;

	public OnClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public int getShow() {
		return show;
	}

	public void setShow(int show) {
		this.show = show;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public int getMaxImages() {
		return maxImages;
	}

	public void setMaxImages(int maxImages) {
		this.maxImages = maxImages;
	}

	/**
	 * Kept in step with datas when local files are deleted, but indexed from the end; see the
	 * delete listener.
	 */
	private List<String> newList;
	/**
	 * Runs on the thread that created the adapter. msg.obj carries the item to drop after the
	 * server confirms a delete.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj is an Object, so List.remove(Object) is called and the first equal entry is
			// removed rather than an index, since the list may have changed while the request was
			// out.
			datas.remove(msg.obj);
			notifyDataSetChanged();
		}
	};
	public GridViewAddImgesAdpter(List<Map<String, Object>> datas, Context c,List<String> newList) {
		this.datas = datas;
		this.c = c;
		this.newList = newList;
		inflater = LayoutInflater.from(c);
	}
	@Override
	public int getCount() {
		// One extra slot for the add tile. With maxImages 10, 8 images give 9, so the add tile
		// shows; 9 images give 10, which reaches the cap, so only the 9 images are counted.
		int count = 1;
		if (this.datas !=null){
			count += this.datas.size();
		}
		if (count >= maxImages){//设置上限的时候 判断上限
			return this.datas.size();
		}
		return count;
	}
	@Override
	public Object getItem(int position) {
		// Valid only for image positions, since the add tile sits one past the end of datas.
		return datas.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Replaces the backing list, then redraws.
	 */
	public void notifyDataSetChanged(List<Map<String, Object>> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The delete button shows only when one of the four flags is "Y"; otherwise every tile
		// hides it.
		if ("Y".equals(SPUtils.getInstance().getString("isJS"))||
				"Y".equals(SPUtils.getInstance().getString("isXZ"))||
				"Y".equals(SPUtils.getInstance().getString("isZhuli"))||
				"Y".equals(SPUtils.getInstance().getString("isZhuguan"))) {
			viewHolder.btdel.setVisibility(View.VISIBLE);
		}else {
			viewHolder.btdel.setVisibility(View.GONE);
		}
		if (datas != null && position < datas.size()) {
			// A recycled add tile keeps its FIT_XY; data rows use the layout's default.
			viewHolder.ivimage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// URLs are loaded with every "news" substring removed, not only a trailing one.
			if (datas.get(position).get("path").toString().startsWith("http")) {//如果是添加的连接
				// On the class-table screen the base URL inside the path is swapped for the stored
				// pic_web_url before loading.
				if (c instanceof ClassTableDetailActivity) {//如果是添加课表的话，需要替换服务器的连接
					Glide.with(c).load(datas.get(position).get("path").toString().replace("news", "").replace(Constant.baseUrl,SPUtils.getInstance().getString("pic_web_url"))).into(viewHolder.ivimage);
				}else {
					Glide.with(c).load(datas.get(position).get("path").toString().replace("news", "")).into(viewHolder.ivimage);
				}

				// Type 9 removes any URL image from the list without contacting the server.
				if(type==9){
					viewHolder.btdel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(show==1){
								datas.remove(position);
								notifyDataSetChanged();
							}
						}
					});
				}
				else{
					// Paths ending in "news" are removed locally; any other URL needs a confirmed
					// server delete.
					if (datas.get(position).get("path").toString().endsWith("news")) {
						viewHolder.btdel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (show == 1) {
									datas.remove(position);
									notifyDataSetChanged();
								}
							}
						});
					} else {
						viewHolder.btdel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (show == 1) {
									deleteUrl(position);
								}
							}
						});
					}
				}
			} else {
				// Local files are deleted from storage as well as from the list, and this listener
				// does not check show.
				final File file = new File(datas.get(position).get("path").toString());
				Glide.with(c).load(file).into(viewHolder.ivimage);
				viewHolder.btdel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (file.exists()) {
								file.delete();
						}
						if (newList != null){
							// newList runs in reverse order to datas. With 3 items, position 0
							// removes newList index 2 and position 2 removes index 0.
							if ((datas.size()>= (position + 1))){
								newList.remove(datas.size() - position - 1);
							}
						}
						datas.remove(position);
						notifyDataSetChanged();
					}
				});
			}
			// An image tap reports the item's own position.
			viewHolder.ivimage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener!=null){
						clickListener.Click(position);
					}
				}
			});
		}
		else{
			// Past the end of datas is the add tile, drawn only for the four flags; otherwise it
			// is blanked and made inert.
			if ("Y".equals(SPUtils.getInstance().getString("isJS"))||
					"Y".equals(SPUtils.getInstance().getString("isXZ"))||
					"Y".equals(SPUtils.getInstance().getString("isZhuli"))||
					"Y".equals(SPUtils.getInstance().getString("isZhuguan"))) {
				Glide.with(c).load(R.drawable.data_transmit).into(viewHolder.ivimage);
				viewHolder.ivimage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clickListener != null) {
							// Reports datas.size(), one past the last image, so the listener
							// receives an index that no image uses.
							clickListener.Click(datas.size());
						}
					}
				});
				viewHolder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
				// The role check above made the delete button visible, so it is hidden again on
				// the add tile.
				viewHolder.btdel.setVisibility(View.GONE);
			} else {
				// Clearing the image and the listener keeps a recycled tile from showing or acting
				// as an old image.
				viewHolder.ivimage.setImageDrawable(null);
				viewHolder.ivimage.setOnClickListener(null);
			}
		}

		return convertView;
	}
	public class ViewHolder {
		public final Button btdel;
		public final ImageView ivimage;
		public final View root;
		public ViewHolder(View root) {
			this.ivimage = (ImageView) root.findViewById(R.id.iv_image);
			this.btdel = (Button) root.findViewById(R.id.bt_del);
			this.root = root;
		}
	}
	/**
	 * 刪除
	 */
	private void deleteUrl(final int position) {
		// Asks for confirmation. On confirm it posts the image path, with Constant.baseUrl
		// stripped, to the server, then dismisses the dialog as soon as the request is queued,
		// before any reply.
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setTitle("删除提示");
		builder.setMessage("此图片为已上传图片,删除后不可撤回,确认删除吗");
		//取消 退出对话框
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The item is captured at confirm time, so the later removal targets this entry
				// even if positions shift before the reply.
				final Map<String, Object> item = datas.get(position);
				String url = Constant.baseUrl+ "/app.php?c=StudioArticle&a=delMobImg";
				OkHttpClient client = new OkHttpClient();
				RequestBody body = new FormBody.Builder()
						.add("article_id",article_id)
						.add("token", SPreference.getStoreInfo(c)
								.get("token"))
						.add("studio_id",Constant.studioId)
						.add("img",datas.get(position).get("path").toString().replace(Constant.baseUrl,""))
						.build();
				// Type 1 targets the course endpoint, sending article_id as id along with the
				// stored class_id_add.
				if(type==1){
					url = Constant.baseUrl+ "/app.php?c=Course&a=delimg2";
					body = new FormBody.Builder()
							.add("id",article_id)
							.add("token", SPreference.getStoreInfo(c)
									.get("token"))
							.add("class_id", SPUtils.getInstance().getString("class_id_add"))
							.add("img",datas.get(position).get("path").toString().replace(Constant.baseUrl,""))
							.build();
				}
				Request request = new Request.Builder().url(url).post(body).build();
				// OkHttp runs these callbacks off the main thread, so UI work goes through
				// runOnUiThread, which requires c to be an Activity, or through the handler.
				client.newCall(request).enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						e.printStackTrace();
						((Activity)c).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showToast("删除失败,请检查网络");
							}
						});
					}
					@Override
					public void onResponse(Call call, Response response)throws IOException {
						String str = response.body().string();
						try {
							final JSONObject jsonObject = new JSONObject(str);
							// A code of 0 counts as success; any other code shows the server's
							// msg.
							if (jsonObject.getInt("code")==0){
								// The item captured when the delete was confirmed is what gets
								// removed.
								handler.sendMessage(handler.obtainMessage(0, item));
							}else {
								((Activity)c).runOnUiThread(new Runnable() {
									@Override
									public void run() {
										try {
											ToastUtil.showToast(jsonObject.getString("msg"));
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								});
							}
						} catch (JSONException e) {
							// A reply that is not JSON, or that has no code, is reported as a
							// plain failure.
							e.printStackTrace();
							((Activity)c).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ToastUtil.showToast("删除失败");
								}
							});
						}
					}
				});
				dialog.dismiss();
			}
		});
		builder.show();
	}
	/**
	 * Receives the tapped tile's index: an image position, or datas.size() for the add tile.
	 */
	public interface OnClickListener {
		public void Click(int i);
	}
}
