/*
 * Application entry point that records itself and its application Context at startup, then
 * configures the process-wide Universal Image Loader before any screen asks for an image. It also
 * builds an SSLContext from a certificate bundled in assets. Other classes reach it through
 * getInstance, which returns null until onCreate has run.
 */
package com.garbera.polymer.common;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class PolymerApplication extends Application {

    private Context context;
    /**
     * Set in onCreate; anything that reads it earlier, such as a static initializer, gets null.
     */
    private static PolymerApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // cerifie opens assets through this field, so it must be set before cerifie is called.
        context = getApplicationContext();
        initImageLoader();
    }

    private void initImageLoader() {
        File cacheDir = StorageUtils.getCacheDirectory(this);
        // These are the defaults for every display call that passes no options of its own. Images
        // are cached in memory and on disk, scaled exactly to the target view, and EXIF
        // orientation is respected.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)        //565占用的内存比8888少一半
                .build();
        ImageLoaderConfiguration config = null;
        // The LruDiskCache constructor declares IOException when the cache directory cannot be set
        // up, so the whole build sits inside try.
        try {
            // Only one size per image is kept in memory, using weakly referenced bitmaps. Both a 2
            // MB size (2,097,152 bytes) and a 13 percent share are requested. Five threads take
            // the newest request first (LIFO).
            config = new ImageLoaderConfiguration.Builder(this)
                    .defaultDisplayImageOptions(displayOptions)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new WeakMemoryCache())
                    .memoryCacheSize(1024 * 1024 * 2)
                    .memoryCacheSizePercentage(13)
                    .diskCache(new LruDiskCache(cacheDir,
                            new Md5FileNameGenerator(), 280 * 1024 * 1024))  //磁盘缓存最大280M
                    .diskCacheSize(50 * 1024 * 1024)
                    .threadPoolSize(5)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .imageDownloader(new BaseImageDownloader(this))
                    .imageDecoder(new BaseImageDecoder(true))
                    .build();
        } catch (IOException e) {
            // 磁盘缓存创建失败时改用不带磁盘缓存的配置
            config = new ImageLoaderConfiguration.Builder(this)
                    .defaultDisplayImageOptions(displayOptions)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new WeakMemoryCache())
                    .memoryCacheSize(1024 * 1024 * 2)
                    .memoryCacheSizePercentage(13)
                    .threadPoolSize(5)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .imageDownloader(new BaseImageDownloader(this))
                    .imageDecoder(new BaseImageDecoder(true))
                    .build();
            // The fallback configuration is already built when this prints, and startup goes on
            // with it.
            e.printStackTrace();
        } finally {
            // config is null only if a builder threw an unchecked exception; the loader then stays
            // uninitialized and the exception propagates.
            if (config != null) {
                ImageLoader.getInstance().init(config);
            }
        }
    }

    public static PolymerApplication getInstance() {
        return instance;
    }

    // 用 assets 中的 server.cer 建立只信任该证书的 SSLContext
    public SSLContext cerifie() {
        InputStream inputStream;
        Certificate ca;
        CertificateFactory factory;
        SSLContext sslContext;
        TrustManagerFactory trustManagerFactory;
        KeyStore keyStore;
        // Any listed failure prints a stack trace and falls through to return null, so callers
        // must check the result before use.
        try {
            inputStream = context.getAssets().open("server.cer");
            factory = CertificateFactory.getInstance("X.509");
            ca = factory.generateCertificate(inputStream);
            keyStore = KeyStore.getInstance("PKCS12", "BC");
            // load(null, null) initializes an empty key store; without it, setCertificateEntry
            // throws KeyStoreException.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", ca);

            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; a null SecureRandom
            // lets the provider choose its default.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sslContext;
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

}
