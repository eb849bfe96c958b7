/*
 * Stand-in for the Facebook SDK's AppInviteContent (a sign-in and social service, not rebuilt
 * here): the app link and preview image of an invite.
 */
package com.facebook.share.model;

public final class AppInviteContent {
	public final String applinkUrl, previewImageUrl;

	private AppInviteContent(Builder builder) {
		applinkUrl = builder.applinkUrl;
		previewImageUrl = builder.previewImageUrl;
	}

	public static class Builder {
		private String applinkUrl, previewImageUrl;

		public Builder setApplinkUrl(String url) {
			applinkUrl = url;
			return this;
		}

		public Builder setPreviewImageUrl(String url) {
			previewImageUrl = url;
			return this;
		}

		public AppInviteContent build() {
			return new AppInviteContent(this);
		}
	}
}
