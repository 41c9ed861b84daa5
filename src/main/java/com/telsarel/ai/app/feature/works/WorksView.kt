package com.telsarel.ai.app.feature.works

/** 作品库视图 Tab 定义：全部 / 云编 / 混剪 / 序列，对应筛选用的 source 字段。 */
enum class WorksView(val source: String?) {
    /**
     * A null source applies no filter and lists every work.
     */
    ALL(null),
    CLOUD_EDIT("cloud_edit"),
    MIXCUT("mixcut"),
    SEQUENCE("sequence"),
}
