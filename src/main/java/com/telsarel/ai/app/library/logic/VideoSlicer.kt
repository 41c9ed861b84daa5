/*
 * Holds only a private log tag, visible within this file.
 */
package com.telsarel.ai.app.library.logic

private const val TAG = "VideoSlicer"
