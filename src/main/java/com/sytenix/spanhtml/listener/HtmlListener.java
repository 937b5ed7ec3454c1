package com.sytenix.spanhtml.listener;

/**
 * 个别样式监听事件
 */
public interface HtmlListener {
    //链接地址点击事件
    void onHref(String href);

    //知识链接点击事件
    void onKnowledgeClick(String knowledgeId, String tid);
}
