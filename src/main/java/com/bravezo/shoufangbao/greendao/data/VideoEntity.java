/*
 * Plain data holder for a video file's path, title, duration, ID and size.
 */
package com.bravezo.shoufangbao.greendao.data;

public class VideoEntity {

	public String filePath;

	public String title;

	public int duration;

	public int ID;

	public int size;

	public VideoEntity() {}

}
