package com.fennolor.instasaver.helper.util;

import android.content.Context;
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
            connection.a(userAgent);
            document = connection.get();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "err", Toast.LENGTH_SHORT).show();
        }
        mediaType = document.g("meta[name=medium]").first().b("content");
        switch (mediaType) {
            case "image":
                Elements ImageMeta = document.g("meta[property=og:image]");
                mediaUrl = ImageMeta.first().b("content");
                title = document.g("meta[property=og:title]").first().b("content");
                thumbnailUrl = document.g("meta[property=og:image]").first().b("content");
                break;
            case "video":
                Elements metaVideo = document.g("meta[property=og:video]");
                mediaUrl = metaVideo.first().b("content");
                title = document.g("meta[property=og:title]").first().b("content");
                thumbnailUrl = document.g("meta[property=og:image]").first().b("content");
                break;
            default:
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
