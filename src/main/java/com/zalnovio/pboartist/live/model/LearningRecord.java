package com.zalnovio.pboartist.live.model;

/**
 * One watched video of the learning records. is_free "Y" opens the free video screen.
 */
public class LearningRecord {
    public String video_record_id;
    public String video_id;
    public String position;
    public String create_time;
    public String video_name;
    public String author;
    public String img;
    public String pubtime;
    public String is_free;
}
