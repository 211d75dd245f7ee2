package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Context;

/** Entry of the app's small image loader: ImageRequests.with(context).load(pathOrUri).into(imageView). */
public final class ImageRequests {

    public final Context context;
    public Activity boundActivity;

    private ImageRequests(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageRequests with(Context context) {
        ImageRequests requests = new ImageRequests(context);
        if (context instanceof Activity) {
            requests.boundActivity = (Activity) context;
        }
        return requests;
    }

    /** Ties the requests to the activity: an image that arrives after it finished is dropped. */
    public ImageRequests bind(Activity activity) {
        boundActivity = activity;
        return this;
    }

    /** A request for a file path (String or File) or a content/file Uri. */
    public ImageRequestBuilder load(Object model) {
        return new ImageRequestBuilder(this, model);
    }
}
