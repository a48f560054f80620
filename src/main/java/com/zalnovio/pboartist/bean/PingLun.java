/*
 * One comment on a video with its author's nickname and avatar, all strings.
 */
package com.zalnovio.pboartist.bean;

public class PingLun {
    public String video_comment_id;
    public String content;
    public String comment_time;
    public String nickname;
    public String avatar;
    public String user_id;
    public String video_id;
}
