/*
 * Lists every cloud-edit refinement option as an enum entry with a stable key, a Chinese label, a
 * category, an optional FFmpeg filter expression and an icon drawable. The companion turns a
 * stored key back into an entry, or groups all entries by category for display. Both follow
 * declaration order, so moving an entry also moves it within the grouped lists.
 */
package com.telsarel.ai.app.feature.cloudedit

import com.telsarel.ai.app.R

/**
 * 云端剪辑精修的 ProcessOption.
 * 4 类:
 *  - 干扰 (interference): 防查重干扰
 *  - 画面 (picture): 画面调整
 *  - 声音 (voice): 音频处理
 *  - 背景 (background): 视频背景
 */
enum class ProcessOption(
    val key: String,
    val displayName: String,
    val category: ProcessOptionCategory,
    /** FFmpeg filter 字符串 */
    val ffmpegFilter: String?,
    /** icon 资源 ID */
    val iconRes: Int
) {
    // 干扰
    INTERFERENCE_L1("interference_l1", "干扰L1", ProcessOptionCategory.INTERFERENCE, "noise=alls=10:allf=t", R.drawable.ic_process_interference_l1),
    /**
     * Strength rises from 10 to 20 to 30 and flags are added: t changes the noise every frame, u
     * makes it uniform instead of Gaussian, and a averages it over time.
     */
    INTERFERENCE_L2("interference_l2", "干扰L2", ProcessOptionCategory.INTERFERENCE, "noise=alls=20:allf=t+u", R.drawable.ic_process_interference_l2),
    INTERFERENCE_L3("interference_l3", "干扰L3", ProcessOptionCategory.INTERFERENCE, "noise=alls=30:allf=t+u+a", R.drawable.ic_process_interference_l3),

    // 画面
    REMOVE_BORDER("remove_border", "去除边框", ProcessOptionCategory.PICTURE, "crop=iw*0.95:ih*0.95", R.drawable.ic_process_remove_border),
    /**
     * Null means this table supplies no filter text for the option.
     */
    PICTURE_IN_PICTURE("picture_in_picture", "画中画", ProcessOptionCategory.PICTURE, null, R.drawable.ic_process_pip),
    HIGH_QUALITY("high_quality", "高画质", ProcessOptionCategory.PICTURE, null, R.drawable.ic_process_high_quality),
    AUTO_FRAME("auto_frame", "自动抽帧", ProcessOptionCategory.PICTURE, "fps=fps=24", R.drawable.ic_process_auto_frame),
    RESOLUTION_1080P("resolution_1080p", "1080P", ProcessOptionCategory.PICTURE, "scale=1920:1080", R.drawable.ic_process_1080p),
    EDGE_BLEND("edge_blend", "开头淡入", ProcessOptionCategory.PICTURE, "fade=t=in:st=0:d=0.15:color=black", R.drawable.ic_process_edge_blend),
    MIRROR("mirror", "镜像", ProcessOptionCategory.PICTURE, "hflip", R.drawable.ic_process_mirror),
    /**
     * The rotate angle is in radians, so this turns the picture by 2 degrees while the frame size
     * stays the same.
     */
    ROTATE_MICRO("rotate_micro", "微旋转", ProcessOptionCategory.PICTURE, "rotate=2*PI/180", R.drawable.ic_process_rotate_micro),
    SCALE_MICRO("scale_micro", "微缩放", ProcessOptionCategory.PICTURE, "scale=iw*1.05:ih*1.05,crop=iw:ih", R.drawable.ic_process_scale_micro),
    /**
     * Brightness is added on a -1 to 1 scale, while contrast and saturation below are factors, so
     * 1.1 means +10%.
     */
    BRIGHTNESS_UP("brightness_up", "亮度+5%", ProcessOptionCategory.PICTURE, "eq=brightness=0.05", R.drawable.ic_process_brightness_up),
    CONTRAST_UP("contrast_up", "对比度+10%", ProcessOptionCategory.PICTURE, "eq=contrast=1.1", R.drawable.ic_process_contrast_up),
    SATURATION_UP("saturation_up", "饱和度+15%", ProcessOptionCategory.PICTURE, "eq=saturation=1.15", R.drawable.ic_process_saturation_up),
    SHARPEN("sharpen", "锐化", ProcessOptionCategory.PICTURE, "unsharp=5:5:1.0", R.drawable.ic_process_sharpen),
    COLOR_TEMP("color_temp", "色温", ProcessOptionCategory.PICTURE, "colorbalance=rs=0.1:bs=-0.1", R.drawable.ic_process_color_temp),
    /**
     * trim takes no expression, so the tail cut needs the clip's length: FfmpegCommandBuilder adds it.
     */
    AUTO_TRIM("auto_trim", "掐头去尾", ProcessOptionCategory.PICTURE, null, R.drawable.ic_process_auto_trim),

    // 声音
    REMOVE_AUDIO("remove_audio", "去除声音", ProcessOptionCategory.VOICE, null, R.drawable.ic_process_remove_audio),
    /**
     * atempo changes speed but keeps pitch: 60 s of audio lasts 50 s at 1.2 and 75 s at 0.8.
     */
    SPEED_UP_VOICE("speed_up_voice", "加速变声", ProcessOptionCategory.VOICE, "atempo=1.2", R.drawable.ic_process_speed_up_voice),
    SLOW_DOWN_VOICE("slow_down_voice", "减速变声", ProcessOptionCategory.VOICE, "atempo=0.8", R.drawable.ic_process_slow_down_voice),
    TEMPO_CHANGE("tempo_change", "变速不变调", ProcessOptionCategory.VOICE, "atempo=1.05", R.drawable.ic_process_tempo_change),
    VOLUME_UP("volume_up", "音量+5%", ProcessOptionCategory.VOICE, "volume=1.05", R.drawable.ic_process_volume_up),
    VOLUME_DOWN("volume_down", "降音量5%", ProcessOptionCategory.VOICE, "volume=0.95", R.drawable.ic_process_volume_down),
    /**
     * Input gain is 0.8 and output gain 0.9, with one echo 1000 ms late at decay 0.3.
     */
    ECHO("echo", "加混响", ProcessOptionCategory.VOICE, "aecho=0.8:0.9:1000:0.3", R.drawable.ic_process_echo),
    /**
     * random(0) gives values from 0 to 1, so the samples span -0.01 to 0.01.
     */
    WHITE_NOISE("white_noise", "加白噪", ProcessOptionCategory.VOICE, "aevalsrc=0.01*(2*random(0)-1)", R.drawable.ic_process_white_noise),

    // 背景
    STATIC_BG("static_bg", "静态背景", ProcessOptionCategory.BACKGROUND, "drawbox=x=0:y=0:w=iw:h=ih:color=red@0.1:t=fill", R.drawable.ic_process_static_bg);

    companion object {
        /**
         * This is a linear scan that gives null for unknown keys; keys are unique, so at most one
         * entry matches.
         */
        fun byKey(key: String): ProcessOption? = values().firstOrNull { it.key == key }
        fun groupedByCategory(): Map<ProcessOptionCategory, List<ProcessOption>> =
            values().groupBy { it.category }
    }
}
