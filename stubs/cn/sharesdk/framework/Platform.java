/*
 * Stand-in for ShareSDK's Platform (see ShareSDK): one social platform, and the parameters
 * of one share.
 */
package cn.sharesdk.framework;

public class Platform {

	/** What one share sends: title, text, link and image address. */
	public static class ShareParams {
		private String title;
		private String text;
		private String url;
		private String imageUrl;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}
