/*
 * Builds an image address from a scheme prefix and a path, and shows it in a CustomDraweeView
 * through Fresco. A chain starts with Builder() and picks a source with a load method, which also
 * chooses the prefix unless a scheme method such as file() has fixed it. Placeholder and corner
 * options may follow, then build() or getImageLoadUrl() joins prefix and path. displayImage
 * resolves that address and checks Fresco's disk cache; for uncached http addresses it appends a
 * size query taken from the view's layout.
 */
package com.drataza.rta.until;

import android.net.Uri;
import android.text.TextUtils;

import com.biz.bizandroidframe.application.HttpApplication;
import com.biz.bizandroidframe.until.LogUtil;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.drataza.rta.view.CustomDraweeView;

import java.io.File;
import java.net.URLEncoder;

public class LoadImageUtil {
    public static final String HEAD_CONTENT = "content://";
    public static final String HEAD_FILE = "file://";
    /**
     * Both prefixes read the package name when the class is loaded, so HttpApplication's instance
     * must exist before this class is first used.
     */
    public static final String HEAD_ASSETS = "asset://" + HttpApplication.getInstace().getPackageName() + "/";
    public static final String HEAD_DRAWABLE = "res://" + HttpApplication.getInstace().getPackageName() + "/";

    /**
     * Per-instance and mutable, unlike the other prefixes; setHead changes it.
     */
    public String HEAD_HTTP = "http://";


    private String url = "";
    /**
     * Takes HEAD_HTTP's starting value before the constructor runs, so a builder with no load call
     * builds with the http prefix.
     */
    private String headDefault = HEAD_HTTP;


    /**
     * While true, each load call picks its own prefix; the scheme methods set it false so later
     * load calls keep the chosen prefix.
     */
    private boolean isDefault = true;

    /**
     * 输出的图片地址
     */
    public String imageLoadUrl = "";


    public LoadImageUtil() {
        if (TextUtils.isEmpty(HEAD_HTTP)) {
            HEAD_HTTP = headDefault;
        } else if (!HEAD_HTTP.endsWith("/")) {
            HEAD_HTTP += "/";
        }
    }

    public static LoadImageUtil Builder() {
        return new LoadImageUtil();
    }


    /**
     * load(String) copies HEAD_HTTP at call time, so setHead must come before it to change the
     * prefix.
     */
    public LoadImageUtil setHead(String head) {
        this.HEAD_HTTP = head;
        return this;
    }

    public LoadImageUtil loadFile(String fileName) {
        if (isDefault)
            this.headDefault = HEAD_FILE;
        if (fileName != null) {
            this.url = fileName;
        }
        return this;
    }

    public LoadImageUtil loadAssets(String fileName) {
        if (isDefault)
            this.headDefault = HEAD_ASSETS;
        this.url = fileName;
        return this;
    }

    public LoadImageUtil load(File file) {
        if (isDefault)
            this.headDefault = HEAD_FILE;
        if (file != null) {
            this.url = file.getAbsolutePath();
        }
        return this;
    }

    public LoadImageUtil load(String url) {
        if (isDefault)
            this.headDefault = HEAD_HTTP;
        this.url = url;
        return this;
    }

    /**
     * The resource id becomes the path as decimal text, so 5 builds the drawable prefix followed
     * by "5".
     */
    public LoadImageUtil load(Integer drawable) {
        if (isDefault)
            this.headDefault = HEAD_DRAWABLE;
        this.url = drawable + "";
        return this;
    }
    /**
     * Only the content and file schemes are handled: a content URI keeps its authority and path, a
     * file URI its path. Any other scheme, or none, leaves url unchanged.
     */
    public LoadImageUtil load( Uri uri){
        if(uri != null){
            if("content".equals(uri.getScheme())) {
                if (isDefault){
                   this.headDefault = HEAD_CONTENT;
                }
                this.url = uri.getEncodedAuthority() + uri.getEncodedPath();
            }else if("file".equals(uri.getScheme())){
                if (isDefault){
                    this.headDefault = HEAD_FILE;
                }
                this.url = uri.getPath();
            }
        }

        return this;
    }

    /**
     * Fixes the prefix whichever load method runs later, since it clears isDefault.
     */
    public LoadImageUtil assets() {
        this.headDefault = HEAD_ASSETS;
        this.isDefault = false;
        return this;
    }

    public LoadImageUtil content() {
        this.headDefault = HEAD_CONTENT;
        this.isDefault = false;
        return this;
    }
    public LoadImageUtil file() {
        this.headDefault = HEAD_FILE;
        this.isDefault = false;
        return this;
    }
    public LoadImageUtil http() {
        this.headDefault = HEAD_HTTP;
        this.isDefault = false;
        return this;
    }
    public LoadImageUtil drawable() {
        this.headDefault = HEAD_DRAWABLE;
        this.isDefault = false;
        return this;
    }

    public LoadImageUtil imageOptionsWithDisplayer(int loadingId, int failID, int roundedSize) {
        this.loadingId = loadingId;
        this.failId = failID;
        this.roundedSize = roundedSize;
        return this;
    }

    public LoadImageUtil imageOptions(int loadingId, int failID) {
        this.loadingId = loadingId;
        this.failId = failID;
        return this;
    }

    public LoadImageUtil imageOptions(int loadingId) {
        this.loadingId = loadingId;
        return this;
    }

    private int loadingId;
    private int failId;
    private int roundedSize;

    public LoadImageUtil build() {
        if (url != null && url.indexOf("://") > -1) {
            this.imageLoadUrl = this.url;
        } else {
            this.imageLoadUrl = this.headDefault + this.url;
        }
        return this;
    }

    /**
     * Builds only while imageLoadUrl is empty, so once a value exists, later load calls have no
     * effect unless build() is called again.
     */
    public String getImageLoadUrl() {
        if(TextUtils.isEmpty(imageLoadUrl)){
            build();
        }
        return this.imageLoadUrl;
    }
    public Uri getImageLoadUri(){
        return getEncodeUri(getImageLoadUrl());
    }

    public void displayImage(CustomDraweeView imageView) {
        if (imageView != null) {
            // Zero, the value of an unset option, skips the placeholder; roundedSize below follows
            // the same rule.
            if (loadingId > 0) {
                imageView.setPlaceholderId(loadingId);
            }
            if (failId > 0) {
            }
            if (roundedSize > 0) {
                imageView.setRoundedCornerRadius(roundedSize);
            }
            String loadUrl = getImageLoadUrl();

            if (!TextUtils.isEmpty(loadUrl)) {
                // The cache is probed with the address before any size query is added.
                SimpleCacheKey simpleCacheKey = new SimpleCacheKey(loadUrl);
                if (Fresco.getImagePipelineFactory().getMainDiskStorageCache().probe(simpleCacheKey)) {
                    LogUtil.print("probe:" + loadUrl);
                    imageView.setImageURI(getEncodeUri(loadUrl));
                } else {
                    // A FIT_INSIDE view laid out 300 wide and 500 high gets
                    // "?imageView2/0/h/500/q/80", using the larger side; a CROP view of 200 by 100
                    // gets "?imageView2/2/w/200/h/100/q/80". A zero size adds nothing.
                    if (loadUrl.indexOf(HEAD_HTTP) > -1) {
                        if (ViewScaleType.fromImageView(imageView) == ViewScaleType.FIT_INSIDE) {
                            int layoutWH = 0;
                            if (imageView.getLayoutHeight() > imageView.getLayoutWidth()) {
                                layoutWH = imageView.getLayoutHeight();
                            } else {
                                layoutWH = imageView.getLayoutWidth();
                            }
                            if (layoutWH > 0)
                                loadUrl += "?imageView2/0/h/" + layoutWH + "/q/80";
                        } else if (ViewScaleType.fromImageView(imageView) == ViewScaleType.CROP) {
                            if (imageView.getLayoutWidth() > 0 && imageView.getLayoutHeight() > 0)
                                loadUrl += "?imageView2/2/w/" + imageView.getLayoutWidth() + "/h/" + imageView.getLayoutHeight() + "/q/80";
                        }
                    }
                    LogUtil.print("public:" + loadUrl);
                    imageView.setImageURI(getEncodeUri(loadUrl));
                }
            }
        }

    }

    public enum ViewScaleType {
        FIT_INSIDE,
        CROP;

        /**
         * The five fit scale types listed count as fitting inside; every other scale type falls to
         * CROP.
         */
        public static ViewScaleType fromImageView(CustomDraweeView imageView) {
            switch (imageView.getScaleType()) {
                case FIT_CENTER:
                case FIT_XY:
                case FIT_START:
                case FIT_END:
                case CENTER_INSIDE:
                    return FIT_INSIDE;
                default:
                    return CROP;
            }
        }
    }

    private Uri getEncodeUri(String string) {
        if (string.indexOf(HEAD_FILE) > -1) {
            try {
                return Uri.parse(string.substring(0, string.indexOf("://") + 3) + URLEncoder.encode(string.substring(string.indexOf("://") + 3), "utf-8").replace("%2F", "/").replace("+", "%20"));
            } catch (Exception e) {
                return Uri.parse(string);
            }

        } else {
            return Uri.parse(string);
        }
    }

}
