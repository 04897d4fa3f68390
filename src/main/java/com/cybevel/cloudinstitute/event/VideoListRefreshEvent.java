/*
 * Holds no data; its type is the whole message.
 */
package com.cybevel.cloudinstitute.event;

public class VideoListRefreshEvent {

  public VideoListRefreshEvent(){
    //刷新视频讲解列表
  }
}
