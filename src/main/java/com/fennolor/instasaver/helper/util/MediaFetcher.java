/*
 * Downloads a page with Jsoup under a desktop browser user agent and reads its meta tags to find
 * one media file. The medium tag picks image or video; og:image or og:video then supplies the URL,
 * og:title the title and og:image the thumbnail. scrape stores these values in fields that the
 * getters return afterwards, so the getters only reflect a page after a scrape call.
 */
package com.fennolor.instasaver.helper.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import java.io.IOException;

public class MediaFetcher {

    private final String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/65.0.3325.181 Safari/537.36";
    private String mediaUrl = "", mediaType = "", title = "", thumbnailUrl = "";
    private Document document;

    public MediaFetcher() {

    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String scrape(Context context, String link) {
        try {
            Connection connection = Jsoup.connect(link);
            connection.userAgent(userAgent);
            document = connection.get();
        } catch (IOException e) {
            e.printStackTrace();
            // The toast is posted to the main looper so scrape can run on a worker thread; the
            // failure is then rethrown as an unchecked exception.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "err", Toast.LENGTH_SHORT).show());
            throw new RuntimeException(e);
        }
        mediaType = document.select("meta[name=medium]").first().attr("content");
        switch (mediaType) {
            case "image":
                Elements metaImage = document.select("meta[property=og:image]");
                mediaUrl = metaImage.first().attr("content");
                title = document.select("meta[property=og:title]").first().attr("content");
                thumbnailUrl = document.select("meta[property=og:image]").first().attr("content");
                break;
            case "video":
                Elements metaVideo = document.select("meta[property=og:video]");
                mediaUrl = metaVideo.first().attr("content");
                title = document.select("meta[property=og:title]").first().attr("content");
                thumbnailUrl = document.select("meta[property=og:image]").first().attr("content");
                break;
            default:
                // For any other medium this text is returned in place of a URL, and title and
                // thumbnail keep their values from any earlier scrape.
                mediaUrl = "No media file found.";
                break;
        }
        return mediaUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getTitle() {
        return title;
    }
}
