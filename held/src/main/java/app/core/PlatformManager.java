/*
 * Manages the process-wide platform: a static synchronized initialize creates one registry, stores
 * it for getPlatform and runs init on it. init builds a GenericAndroidPlatform with its feature
 * map and a persisted device UUID, parses hosted services from manifest meta-data, and fills the
 * internal and external channel maps. getFeature and hasFeature look in that feature map before
 * asking the host platform. start and stop share a static counter: only the first start brings up
 * services, channels, consumer registration and listeners. Only a stop that returns the counter to
 * 0 takes services, channels and listeners down.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import com.amazon.whisperlink.platform.FeatureNotFoundException;

import com.amazon.whisperlink.util.Log;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.thrift.TException;

public class PlatformManager {
    /**
     * Set once by initialize and read by getPlatform, both synchronized on the class, so every
     * caller shares the first registry.
     */
    public static ExplorerRegistry platform;
    /**
     * The counter is static, so start/stop counting is shared by every PlatformManager in the
     * process, even though start and stop lock only their own instance.
     */
    public static final AtomicInteger startCounter = new AtomicInteger();
    /**
     * Assigned near the end of init. Until then getFeature and hasFeature skip it and use
     * hostPlatform, and getAppPackageName dereferences it, so that method needs init to have run.
     */
    public GenericAndroidPlatform services;
    public TypeHandlerRegistry hostPlatform;
    public final EventDispatcher listeners = new EventDispatcher();
    /**
     * Both maps stay empty until init replaces them wholesale, so channel lookups made before init
     * return null.
     */
    public ConcurrentHashMap channels = new ConcurrentHashMap<>();
    public ConcurrentHashMap externalChannels = new ConcurrentHashMap<>();

    public static synchronized PlatformManager getPlatform() {
        return platform;
    }

    public ExternalChannel getExternalChannel(String channelId) {
        // A null or empty id gets a warning and null, the same result as an unknown id, so the
        // return value alone cannot tell the two apart.
        if (TextChecks.isNullOrEmpty(channelId)) {
            Log.warning("PlatformManager", (String) null, "Input channel id is null, can't query external channel");
            return null;
        } else {
            return (ExternalChannel) this.externalChannels.get(channelId);
        }
    }

    public Channel getChannel(ServiceDescription desc, String channelId) {
        // Only channelId is used for the lookup; desc does not affect the result.
        return (Channel) this.channels.get(channelId);
    }

    public void onNetworkEvent(NetworkEvent event) {
        Log.info("PlatformManager", "onNetworkEvent " + event.toString(), (Throwable) null);

        ExternalChannel externalChannel;
        // The call on each external channel sits in the loop's update clause, so it runs once per
        // element, right after next() assigns it.
        for (Iterator it = this.externalChannels.values().iterator(); it.hasNext(); externalChannel.onNetworkEvent(event)) {
            externalChannel = (ExternalChannel) it.next();
        }

        EventDispatcher dispatcher = this.listeners;
        // Holds the list's monitor while walking it, so code that also synchronizes on
        // listenerList cannot change it mid-iteration.
        synchronized (dispatcher.listenerList) {
            for (Object listener : dispatcher.listenerList) {
                // Only null entries can be present; calling one fails and is logged.
                if (listener != null) {
                    throw new ClassCastException();
                }
                try {
                    throw null;
                } catch (Exception e) {
                    Log.error("EventManager", "Exception when calling listener :" + listener, (Throwable) null);
                }
            }
        }
    }

    /**
     * platform is set before init runs, so code reached from init can already see the registry
     * through getPlatform. If init throws, platform stays set and any later initialize call is
     * rejected as well.
     */
    public static synchronized ExplorerRegistry initialize(TypeHandlerRegistry hostPlatform) {
        if (platform != null) {
            throw new InvalidParameterException("Platform already initialized!!");
        }
        ExplorerRegistry registry = new ExplorerRegistry();
        platform = registry;
        registry.init(hostPlatform);
        return registry;
    }

    public void init(TypeHandlerRegistry hostPlatform) {
        this.hostPlatform = hostPlatform;
        // The cast requires a DefaultHostPlatform; any other TypeHandlerRegistry ends in
        // ClassCastException after hostPlatform has already been stored.
        DefaultHostPlatform host = (DefaultHostPlatform) hostPlatform;
        Iterator pluginIterator = PlatformRegistry.services.findAll(PlatformPlugin.class).iterator();
        // init goes on only when no PlatformPlugin is registered; the first one found makes it
        // throw whatever ErrorHelper.unexpectedElement builds.
        if (pluginIterator.hasNext()) {
            throw ErrorHelper.unexpectedElement(pluginIterator);
        }
        GenericAndroidPlatform androidPlatform = new GenericAndroidPlatform();
        Context context = androidPlatform.context = host.contextHolder.context;
        // The Android log handler is installed inside the argument of this log call, so this
        // message and every later one go through it.
        Log.info("WPLOG", "New log handler set is :" + String.valueOf(Log.logHandler = new AndroidLogHandler(context)),
                (Throwable) null);
        (androidPlatform.features = new HashMap<>()).put(AndroidDeviceFeature.class, new AndroidDeviceFeature(androidPlatform));
        androidPlatform.features.put(BasicFeature.class, new BasicFeature());
        Log.info("GenericAndroidPlatform", "Initializing.", (Throwable) null);
        // Mode 0 is Context.MODE_PRIVATE. The ID survives restarts because it is read from this
        // file first and generated only when the uuid key is missing.
        SharedPreferences sharedPreferences = androidPlatform.context.getSharedPreferences("WhisperLinkUUIDFile", 0);
        String uuid = sharedPreferences.getString("uuid", null);
        boolean isNew;
        if (uuid == null) {
            Context appContext = androidPlatform.context;
            // The hash input is a random UUID string followed by the package name, so two apps on
            // one device get different IDs.
            String longId = UUID.randomUUID().toString() + appContext.getPackageName();
            Log.debug("DeviceIds", (String) null, "m_szLongID " + longId);
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                Log.error("DeviceIds", "MessageDigst not found", e);
                digest = null;
            }
            digest.update(longId.getBytes(), 0, longId.length());
            byte[] hash = digest.digest();
            String hex = new String();
            // Each byte is masked to 0..255 and written as two hex digits, with values up to 15
            // getting a leading 0. So 0x0A becomes "0a" and 0xFF becomes "ff", and the 16-byte MD5
            // digest yields 32 characters.
            for (int i = 0; i < hash.length; i++) {
                int value = hash[i] & 0xff;
                if (value <= 15) {
                    hex = StringHelper.concat(hex, "0");
                }
                hex = StringHelper.builder(hex).append(Integer.toHexString(value)).toString();
            }
            // Locale.US keeps the uppercase mapping of a to f fixed whatever the device locale is.
            uuid = hex.toUpperCase(Locale.US);
            Log.debug("DeviceIds", (String) null, "-------------DeviceID Generated------------:" + uuid);
            Log.debug("DeviceIds", (String) null, "DeviceUUID to return :" + uuid);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("uuid", uuid);
            // commit writes synchronously, so the new ID is stored before init continues.
            editor.commit();
            isNew = true;
        } else {
            isNew = false;
        }
        Log.info("GenericAndroidPlatform", "setupLocalDevice() UUID=" + uuid + " isNew=" + isNew, (Throwable) null);
        (androidPlatform.localDevice = new DeviceRecord("", uuid, 0)).properties = new HashMap<>();
        DeviceDescription description = new DeviceDescription("Computer", "Android", Build.MANUFACTURER, Build.MODEL,
                Build.VERSION.RELEASE, Build.VERSION.INCREMENTAL);
        DeviceCapabilities capabilities = new DeviceCapabilities();
        description.capabilities = capabilities;
        capabilities.value = 1;
        capabilities.isSet[0] = true;
        DeviceRecord localDevice = androidPlatform.localDevice;
        localDevice.description = description;
        LocalDeviceManager deviceManager = androidPlatform.deviceManager =
                new LocalDeviceManager(androidPlatform.context, localDevice);
        // getFeature can reach the device manager under both LocalDeviceManager and
        // DeviceManagerFeature, and the platform object under its own class.
        androidPlatform.features.put(LocalDeviceManager.class, deviceManager);
        androidPlatform.features.put(LocalDeviceManager.class, androidPlatform.deviceManager);
        androidPlatform.features.put(DeviceManagerFeature.class, androidPlatform.deviceManager);
        androidPlatform.features.put(GenericAndroidPlatform.class, androidPlatform);
        // The device store is initialized only after the manager has been registered in the
        // feature map.
        androidPlatform.deviceManager.deviceStore.initialize();
        androidPlatform.contextHelper = new AndroidContextHelper(androidPlatform.context);
        androidPlatform.serviceParser = new ServiceXmlParser(androidPlatform.context, new ParserHandler(12));
        try {
            PackageManager packageManager = androidPlatform.context.getPackageManager();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(androidPlatform.context.getPackageName(), 128);
            BaseBundle metaData = applicationInfo.metaData;
            // Services are hosted only when the manifest meta-data has a whisperplay entry; its
            // int value is the XML resource parsed here.
            if (metaData != null && metaData.containsKey("whisperplay")) {
                androidPlatform.serviceParser.parse(packageManager.getResourcesForApplication(applicationInfo)
                        .getXml(applicationInfo.metaData.getInt("whisperplay")), applicationInfo.packageName);
                Log.debug("GenericAndroidPlatform", (String) null,
                        "Found " + androidPlatform.serviceParser.services.size() + " services, and "
                        + androidPlatform.serviceParser.dialServices.size() + " dial services in "
                        + applicationInfo.packageName + " xml");
            } else {
                Log.info("GenericAndroidPlatform", "No Whisperplay XML, will not be hosting any services",
                        (Throwable) null);
            }
        } catch (Exception e) {
            // Any exception from the lookup or the parse is logged here, and init still finishes.
            Log.error("GenericAndroidPlatform", "Error parsing Application XML file. No services will be hosted", e);
        }
        Log.info("GenericAndroidPlatform", "Initialized.", (Throwable) null);
        // services is published only at this point, so until now getFeature falls through to the
        // host platform.
        services = androidPlatform;
        ConcurrentHashMap channelMap = new ConcurrentHashMap<>();
        // Internal channels are keyed "cache" and "memory". start and stop visit them in the map's
        // iteration order, which ConcurrentHashMap does not fix.
        channelMap.put("cache", new CacheChannel());
        Log.info("PlatformOptionsImpl", "Added memory channel as internal channel", (Throwable) null);
        channelMap.put("memory", new MemoryChannel());
        ServiceRegistry registry = PlatformRegistry.services;
        Iterator channelIterator = registry.findAll(ChannelPlugin.class).iterator();
        // As with plugins, a registered ChannelPlugin makes init throw here.
        if (channelIterator.hasNext()) {
            throw ErrorHelper.unexpectedElement(channelIterator);
        }
        // The field is replaced in one assignment, so readers see either the old empty map or the
        // complete new one.
        this.channels = channelMap;
        ConcurrentHashMap externalChannelMap = new ConcurrentHashMap<>();
        PlatformRegistry.putChannel(externalChannelMap,
                new ConfiguredExternalChannel(host.externalConfig, new ChannelHandler(11)));
        PlatformRegistry.putChannel(externalChannelMap, new DefaultExternalChannel());
        // The same ChannelPlugin check runs again before the external map is published.
        Iterator externalChannelIterator = registry.findAll(ChannelPlugin.class).iterator();
        if (externalChannelIterator.hasNext()) {
            throw ErrorHelper.unexpectedElement(externalChannelIterator);
        }
        this.externalChannels = externalChannelMap;
    }

    public final String getAppPackageName() {
        // Falls back to a fixed default name when the platform has no context; services itself
        // must already have been set by init.
        Context context = services.context;
        if (context != null) {
            return context.getPackageName();
        }
        return "com.amzn.wp.default";
    }

    public void verifyHostPlatform() {
        // getClass is called only for its null check: it throws NullPointerException if no host
        // platform has been stored.
        hostPlatform.getClass();
    }

    public final synchronized PlatformFeature getFeature(Class featureClass) {
        // Local features win over the host's, so a class present in both is served from
        // services.features. FeatureNotFoundException is thrown only when neither has it.
        GenericAndroidPlatform services = this.services;
        if (services != null && services.features.containsKey(featureClass)) {
            return (PlatformFeature) this.services.features.get(featureClass);
        }
        TypeHandlerRegistry hostPlatform = this.hostPlatform;
        if (hostPlatform == null || !hostPlatform.hasFeature(featureClass)) {
            throw new FeatureNotFoundException();
        }
        return this.hostPlatform.getFeature(featureClass);
    }

    public final synchronized boolean hasFeature(Class featureClass) {
        // Uses the same two-step lookup as getFeature, so true here means getFeature would find
        // the class at that moment.
        GenericAndroidPlatform services = this.services;
        if (services == null || !services.features.containsKey(featureClass)) {
            TypeHandlerRegistry hostPlatform = this.hostPlatform;
            if (hostPlatform == null || !hostPlatform.hasFeature(featureClass)) {
                return false;
            }
        }
        return true;
    }

    public void start() {
        Log.info("PlatformManager", "Starting; waiting on platform.waitForStart().", (Throwable) null);
        synchronized (this) {
            // Only the call that moves the counter from 0 to 1 starts anything; later calls leave
            // the count raised, so each one needs a matching stop before teardown can run. If a
            // step below throws, the counter stays at 1 and later starts are ignored.
            int counter = startCounter.incrementAndGet();
            if (counter > 1) {
                Log.info("PlatformManager", "Start request ignored; already started, counter=" + counter, (Throwable) null);
                return;
            }

            Log.info("PlatformManager", "Starting platform; counter=" + counter, (Throwable) null);
            // Startup order is services, then internal channels, consumer registration, external
            // channels and listeners last. stop undoes these in reverse, except the consumer.
            this.services.start();
            Log.debug("PlatformManager", (String) null, "Starting channel factories.");

            Channel channelFactory;
            // start() runs in the update clause, once for each channel just assigned.
            for (Iterator<Channel> channelIterator = this.channels.values().iterator(); channelIterator.hasNext(); channelFactory.start()) {
                channelFactory = channelIterator.next();
            }

            Log.debug("PlatformManager", (String) null, "Start; initializing consumer.");
            this.startConsumer();

            ExternalChannel externalChannel;
            for (Iterator<ExternalChannel> externalIterator = this.externalChannels.values().iterator(); externalIterator
                    .hasNext(); externalChannel.start()) {
                externalChannel = externalIterator.next();
            }

            this.listeners.start();
            Log.info("PlatformManager", "Started.", (Throwable) null);
        }
    }

    /**
     * Only a counter of exactly 0 stops the listeners, the external channels, the internal channels
     * and then the services. An extra stop is undone, so the counter does not go below 0. For
     * example, start, stop, stop, start gives 1, 0, 0, 1, and the last start runs startup.
     */
    public void stop() {
        // if there are any other current users of the
        // platform object then we shouldn't stop
        // it since it might still be being
        // used.
        synchronized (this) {
            Log.info("PlatformManager", "Stopping.", (Throwable) null);

            int counter = startCounter.decrementAndGet();
            Log.info("PlatformManager", "Stopping platform manager, counter=" + counter, (Throwable) null);
            if (counter >= 1) {
                Log.info(
                        "PlatformManager",
                        "Stop aborted; other components are using the platform object; counter=" + counter,
                        (Throwable) null);
            } else if (counter < 0) {
                startCounter.incrementAndGet();
                Log.info("PlatformManager", "Stop request ignored; already stopped.", (Throwable) null);
            } else {
                this.listeners.stop();

                for (Object externalChannel : this.externalChannels.values()) {
                    ((ExternalChannel) externalChannel).stop();
                }
                for (Object channel : this.channels.values()) {
                    ((Channel) channel).stop();
                }

                this.services.stop();

                Log.info("PlatformManager", "Stopped.", (Throwable) null);
            }
        }
    }

    /** Use to start the consumer. */
    public void startConsumer() {
        // Nothing is registered when the package name is null or empty.
        String packageName = this.getAppPackageName();
        ArrayList clients = WhisperLinkUtil.clients;
        if (!TextChecks.isNullOrEmpty(packageName)) {
            ClientConnection connection = null;
            try {
                // connect is inside the try, so a TException from it is logged with connection
                // still null and nothing to close. Other exceptions propagate out to start.
                connection = WhisperLinkUtil.connect();
                ((ConsumerClient) connection.getClient()).registerConsumer(packageName);
            } catch (TException e) {
                Log.error("WhisperLinkUtil", "Exception when initializing whisperlink consumer :" + packageName, e);
            } finally {
                if (connection != null) {
                    // Closes the connection whether registration succeeded or threw.
                    connection.close();
                }
            }
        }
    }

}
