package com.zalnovio.pboartist.activitys;

/**
 * A help-center article: HelpCenterActivity sets Constant.article_id and Constant.acticleTitle,
 * which NewsDetailActivity shows.
 */
public class ArticleActivity extends NewsDetailActivity {
}
