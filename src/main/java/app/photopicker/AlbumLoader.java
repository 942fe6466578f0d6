/*
 * Runs AlbumRepository queries on new background threads and delivers each result list to a
 * callback through a Handler. All four load methods follow the same pattern: record a start time,
 * create a Handler, start a thread that runs the query and sends the list as msg.obj, then cast it
 * back in handleMessage. The no-argument Handler constructor binds to the calling thread's Looper,
 * so each load method must be called from a thread that has one, and callbacks run on that thread.
 */
package app.photopicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.photoselector.model.AlbumModel;
import com.photoselector.model.LocalMedia;
import com.photoselector.ui.PhotoSelectorActivity;
import com.pelnenex.tortatix.utils.PalLog;

import media.AlbumRepository;

import java.util.List;

/**
 * Suppresses the lint warning for the anonymous Handler subclasses, which keep the callback
 * referenced until their message is handled.
 */
@SuppressLint("HandlerLeak")
public class AlbumLoader {

    /**
     * Shared by every load call, so overlapping loads query it from several threads at once.
     */
    private AlbumRepository repository;

    public AlbumLoader(Context context, boolean showVideo, boolean showImage) {
        repository = new AlbumRepository(context, showVideo, showImage);
    }

    public void loadFolderMedia(final String name, final PhotoSelectorActivity.MediaListCallback callback) {
        final long lastTime = System.currentTimeMillis();
        // Created on the calling thread so that handleMessage, and with it the callback, runs
        // there rather than on the worker.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                // With a null callback, the query still runs but its result is dropped.
                if (callback != null) {
                    callback.onMediaLoaded((List<LocalMedia>) msg.obj);
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This time is taken when the worker starts, so it shows the delay before the
                // query rather than the query's duration.
                PalLog.d("PhotoSelectorDomain", "name = " + name + "time = " + (System.currentTimeMillis() - lastTime));
                List<LocalMedia> list = repository.queryFolderMedia(name);
                // Only obj is filled; no what code is needed because each Handler serves a single
                // request.
                Message msg = new Message();
                msg.obj = list;
                handler.sendMessage(msg);
            }

        }).start();
    }

    public void loadRecentMedia(final PhotoSelectorActivity.MediaListCallback callback) {
        final long lastTime = System.currentTimeMillis();
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                // Logged on delivery, so this time covers thread start, the query and the hop back
                // to the Handler's thread.
                PalLog.d("PhotoSelectorDomain", "getReccent time = " + (System.currentTimeMillis() - lastTime));
                if (callback != null) {
                    callback.onMediaLoaded((List<LocalMedia>) msg.obj);
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LocalMedia> list = repository.queryRecentMedia();
                Message msg = new Message();
                msg.obj = list;
                handler.sendMessage(msg);
            }

        }).start();
    }

    public void loadVideos(final PhotoSelectorActivity.VideoListCallback callback) {
        final long lastTime = System.currentTimeMillis();
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                PalLog.d("PhotoSelectorDomain", "getVideo time = " + (System.currentTimeMillis() - lastTime));
                if (callback != null) {
                    callback.onVideosLoaded((List<LocalMedia>) msg.obj);
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LocalMedia> list = repository.queryVideos();
                Message msg = new Message();
                msg.obj = list;
                handler.sendMessage(msg);
            }

        }).start();
    }

    /**
     * Same flow as the media loaders, but the result is a list of albums instead of media items.
     */
    public void loadAlbums(final PhotoSelectorActivity.AlbumListCallback callback) {
        final long lastTime = System.currentTimeMillis();
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                PalLog.d("PhotoSelectorDomain", "updateAlbum time = " + (System.currentTimeMillis() - lastTime));
                callback.onAlbumsLoaded((List<AlbumModel>) msg.obj);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AlbumModel> list = repository.queryAlbums();
                Message msg = new Message();
                msg.obj = list;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
