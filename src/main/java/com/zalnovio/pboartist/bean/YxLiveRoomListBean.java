package com.zalnovio.pboartist.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson reply of the live room list: {code, data: {list: [{name, img, url}]}}; img is a path on
 * the server, url the room's play address.
 */
public class YxLiveRoomListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String img;
            private String url;

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
