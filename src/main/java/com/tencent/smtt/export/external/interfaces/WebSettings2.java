/*
 * Settings contract for a web view: getter and setter pairs for JavaScript, DOM storage and
 * databases, file and content access, fonts, zoom, layout, caching, plugins, user agent, language
 * and charset. Nested enums list the allowed values for layout algorithm, render priority, plugin
 * state, font size and text size, and the two size enums each carry an int. Text size can be set
 * three ways, through the TextSize enum, the FontSize enum or a raw int zoom, each with its own
 * setter and getter.
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebSettings2 {
	enum LayoutAlgorithm {
		NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
	}

	enum RenderPriority {
		NORMAL, HIGH, LOW
	}

	enum PluginState {
		ON, ON_DEMAND, OFF
	}

	enum FontSize {
		/**
		 * Values rise in steps of 25, from 50 for SMALLEST to 150 for LARGEST, with NORMAL at 100.
		 */
		SMALLEST(50), SMALLER(75), NORMAL(100), LARGER(125), LARGEST(150);

		/**
		 * Package-private with no getter, so only code in this package reads the stored number.
		 */
		int value;

		FontSize(int value) {
			this.value = value;
		}
	}
	
	
	/**
     * Frequently used constants to make code easier to read.
     */
    @SuppressWarnings("unused")
    int UNSET = -1, VALUE_NORMAL = 0, VALUE_LOW = 1, VALUE_HIGH = 2, VALUE_MAX = 3, MAX_PERCENT = 100, DEFAULT_FONT_SIZE = 15;
	
	/**
	 * Numbers fall in declaration order: FAR holds 150, MEDIUM 100 and CLOSE 75, so the first
	 * constant carries the largest value.
	 */
	public enum TextSize {
		FAR(150),MEDIUM(100),CLOSE(75);

		int value;

		private TextSize(int value) {
			this.value = value;
		}

	}

	String getFantasyFontFamily();

	void setAllowFileAccess(boolean allow);

	boolean isAllowFileAccess();

	void setDomStorageEnabled(boolean flag);

	boolean isJavaScriptEnabled();

	String getDefaultTextEncodingName();

	boolean isLoadWithOverviewMode();

	void setDefaultTextEncodingName(String encoding);

	void setRenderPriorityListener(RenderPriority priority);

	void setJavaScriptCanOpenWindowsAutomatically(boolean flag);

	boolean isSupportZoom();

	void setAllowUniversalAccessFromFileURLs(boolean access);

	int getMinimumFontSize();

	void setLoadsImagesAutomatically(boolean flag);

	void setSupportZoom(boolean support);

	void setNeedInitialFocus(boolean flag);

	void setMinimumFontSize(int size);

	int getMinimumLogicalFontSize();

	int getDefaultFontSize();

	void setAppCachePath(String appCachePath);

	void setDefaultFontSize(int size);

	boolean isSaveFormData();

	boolean isUseWideViewPort();

	void setLoadWithOverviewMode(boolean overview);

	void setMinimumLogicalFontSize(int size);

	boolean isDomStorageEnabled();

	String getStandardFontFamily();

	void setUseWideViewPort(boolean use);

	void setStandardFontFamily(String fontFamily);

	void setBlockNetworkImage(boolean flag);

	void setGeolocationEnabled(boolean flag);

	void setFantasyFontFamily(String fontFamily);


	/**
	 * Paired with setTextSize; the FontSize enum has its own pair, getFontSizeEnum and
	 * setFontSizeEnum.
	 */
	TextSize getTextSize();

	int getDefaultFixedFontSize();

	void setFixedFontFamily(String fontFamily);

	String getFixedFontFamily();

	boolean isLoadsImagesAutomatically();

	void setCursiveFontFamily(String fontFamily);

	void setSaveFormData(boolean save);

	String getSerifFontFamily();

	void setAppCacheMaxSize(long appCacheMaxSize);

	void setAllowContentAccess(boolean allow);

	boolean isAllowContentAccess();

	void setBuiltInZoomControls(boolean enabled);

	void setSerifFontFamily(String fontFamily);

	void setDisplayZoomControls(boolean enabled);

	String getSansSerifFontFamily();

	void setTextSize(TextSize textSize);

	void setDatabaseEnabled(boolean flag);

	void setJavaScriptEnabled(boolean flag);

	String getDatabasePath();

	boolean isPluginsEnabled();

	void setSupportMultipleWindows(boolean support);

	int getCacheMode();

	boolean isSupportMultipleWindows();

	String getUserAgentString();

	LayoutAlgorithm getLayoutAlgorithm();

	boolean isAllowFileAccessFromFileURLs();

	void setLayoutAlgorithm(LayoutAlgorithm l);

	PluginState getPluginState();

	void setAllowFileAccessFromFileURLs(boolean flag);

	/**
	 * Int counterpart to the enum-based size settings; setTextZoom is its setter.
	 */
	int getTextZoom();
	/*
		控制字体大小，将字体分为五档，这里的档位可以在 [FontSize] 中具体查看。
		*/
	void setFontSizeEnum(FontSize fontSize);

	boolean isGeolocationEnabled();

	void setDatabasePath(String databasePath);

	void setUseCustomPluginClass(boolean use);

	void setAllowNetworkAccess(boolean allow);

	boolean isBlockNetworkImage();

	void setUserAgentString(String userAgent);

	/**
	 * Cache mode is a plain int, and no constants for it are declared in this interface.
	 */
	void setCacheMode(int mode);

	boolean isUseCustomPluginClass();

	void setPluginPath(String pluginPath);

	boolean isAllowNetworkAccess();

	/*
		应用缓存是否打开
		*/
	boolean isAppCacheEnabledFlag();

	void setNeedsCompatibility(boolean needs);

	/*
	控制字体大小。
	*/
	void setTextZoom(int textZoom);

	/**
	 * Takes a user agent string and a boolean, unlike setUserAgentString which takes the string
	 * alone.
	 */
	void setCustomUserAgent(String custom, boolean useCustom);

	void setUseLoadingCache(boolean use);

	void setTextAutoSizing(boolean autoSizing);

	String getPluginPath();

	void setEnableSmoothTransition(boolean enable);

	/**
	 * Returned as a plain int; no setter for it is declared here.
	 */
	int getMixedContentMode();

	boolean isEnableSmoothTransition();

	void setUseDoubleTree(boolean use);

	String getAcceptLanguage();

	void setAlgorithmEnabled(boolean flag);

	boolean isTextAutoSizing();

	void setAllowEmbeddedContent(boolean flag);

	boolean isUseLoadingCache();

	void setAcceptLanguage(String acceptLanguage);

	void setCharset(String charset);

	boolean isUseDoubleTree();

	String getCharset();

	void setPluginState(PluginState plugin);

	void setCursorPath(String cursorPath);

	void setLightTouchEnabled(boolean flag);

	FontSize getFontSizeEnum();

	void setDefaultZoom(int zoom);

	boolean isLightTouchEnabled();

	void setNeedsDefaultFocus(boolean needs);

	boolean isNeedsDefaultFocus();
}
