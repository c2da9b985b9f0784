/*
 * Classifies URLs by host against two domain sets. loadAdHosts fills a shared synchronized set
 * from the ad_hosts.txt asset, and loadCosmeticFilters turns a CSS asset into one escaped string;
 * until they run, the set and the string are empty. isAdUrl answers only while enabled is set, and
 * isAffiliateUrl checks a fixed domain list before falling back to isAdUrl. Both walk from the
 * full host up through its parent domains.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.ResultKt;
import kotlin.io.TextStreamsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

public final class AdBlockFilter {
  /**
   * Gate read by isAdUrl; while false every URL counts as not an ad, which also removes the ad
   * fallback from isAffiliateUrl.
   */
  public static volatile boolean enabled;
  public static volatile boolean initialized;
  public static final AdBlockFilter INSTANCE = new AdBlockFilter();
  /**
   * Synchronized set pre-sized for 4096 entries; it starts empty and only grows, since nothing
   * here removes entries.
   */
  public static final Set<String> adHosts;
  public static String cosmeticCss;
  public static final ScreenSessionBase scope;
  public static final RegexFinder whitespaceRegex;
  public static final HashSet<String> affiliateHosts;

  static {
    Set<String> hosts = Collections.synchronizedSet(new HashSet<>(4096));
    Intrinsics.checkNotNullExpressionValue(hosts, "synchronizedSet(...)");
    adHosts = hosts;
    cosmeticCss = "";
    CompletableJob job = JobKt.Job(null);
    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getDefault()));
    whitespaceRegex = new RegexFinder("\\s+");
    // Matched by exact host or by any parent domain, so each entry also covers every subdomain
    // under it.
    String[] affiliateDomains = {
        "shopee.vn",
        "shopee.co.id",
        "shopee.com.my",
        "shopee.com.sg",
        "shopee.co.th",
        "shopee.ph",
        "shopee.com.br",
        "shopee.tw",
        "shopee.com.mx",
        "shopee.com.co",
        "shopee.cl",
        "shopee.pl",
        "shope.ee",
        "lazada.vn",
        "lazada.co.id",
        "lazada.com.my",
        "lazada.com.ph",
        "lazada.co.th",
        "lazada.sg",
        "tiki.vn",
        "sendo.vn",
        "amzn.to",
        "amzn.asia",
        "s.click.aliexpress.com",
        "aliexpress.com",
        "click.linksynergy.com",
        "go.skimresources.com",
        "redirect.viglink.com",
        "shareasale.com",
        "awin1.com",
        "prf.hn",
        "avantlink.com",
        "tkqlhce.com",
        "jdoqocy.com",
        "dpbolvw.com",
        "anrdoezrs.com",
        "kqzyfj.com",
        "commission-junction.com",
        "emjcd.com",
        "ojrq.net",
        "muangay.org"
    };
    HashSet<String> affiliateSet = new HashSet<>(ParcelWriter.capacityFor(41));
    ByteArrayUtils.addAll(affiliateDomains, affiliateSet);
    affiliateHosts = affiliateSet;
  }

  /**
   * Adds each element the line pipeline yields to adHosts; hosts added before a read failure stay
   * in the set, and a second call only re-adds hosts already present.
   */
  public static final void loadAdHosts(Context context) throws IOException {
    InputStream inputStreamOpen = context.getAssets().open("ad_hosts.txt");
    try {
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStreamOpen));
      try {
        LineSequence lines = new LineSequence(new LineSource(2, reader));
        MappedSequence mappedLines = new MappedSequence(lines, new UiCallback(22));
        FilteringSequence filteredLines = new FilteringSequence(mappedLines, true, new UiCallback(23));
        FilteringIterator it = new FilteringIterator(filteredLines);
        while (it.hasNext()) {
          adHosts.add((String) it.next());
        }
      } catch (Throwable e) {
        // On failure the reader is closed with the error attached before rethrowing, and the outer
        // handler then closes the raw stream the same way.
        CloseableKt.closeFinally(reader, e);
        throw e;
      }
      reader.close();
    } catch (Throwable e) {
      CloseableKt.closeFinally(inputStreamOpen, e);
      throw e;
    }
    CloseableKt.closeFinally(inputStreamOpen, null);
  }

  /**
   * Reads the whole asset as UTF-8 and stores it on one line: backslashes doubled, every
   * whitespace run collapsed to one space, then each single quote prefixed with a backslash.
   */
  public static final void loadCosmeticFilters(Context context) throws IOException {
    InputStream inputStreamOpen =
        context.getAssets().open("ad_cosmetic_filters.css");
    try {
      Intrinsics.checkNotNull(inputStreamOpen);
      Charset charset = TextCharsets.UTF_8;
      InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpen, charset);
      // Backslashes must be doubled before quotes are escaped, or the backslash added before each
      // quote would be doubled too. Example: it's a\b becomes it's a\\b, then it\'s a\\b.
      String css =
          StringsKt.replace(TextStreamsKt.readText(new BufferedReader(inputStreamReader, 8192)), "\\", "\\\\", false);
      cosmeticCss =
          StringsKt.replace(whitespaceRegex.replace(css, " "), "'", "\\'", false);
    } catch (Throwable e) {
      CloseableKt.closeFinally(inputStreamOpen, e);
      throw e;
    }
    inputStreamOpen.close();
  }

  /**
   * True only when blocking is enabled and the host or a parent domain is in adHosts; blank URLs,
   * URLs without a host and any exception during parsing all give false.
   */
  public static boolean isAdUrl(String url) {
    boolean isEnabled = enabled;
    boolean adUrl = false;
    if (isEnabled && !StringsKt.isBlank(url)) {
      Object result;
      try {
        String host = Uri.parse(url).getHost();
        if (host == null) {
          return false;
        }
        Set<String> set = adHosts;
        // Example: ads.cdn.example.com checks ads.cdn.example.com, cdn.example.com and
        // example.com; the bare com is never looked up, because the loop stops once no dot
        // remains.
        while (StringsKt.contains(host, ".", false)) {
          if (set.contains(host)) {
            adUrl = true;
            break;
          }
          host = StringsKt.substringAfter(host, ".", host);
        }
        result = adUrl;
      } catch (Throwable e) {
        result = ResultKt.createFailure(e);
      }
      return (Boolean) (result instanceof ResultFailure ? Boolean.FALSE : result);
    }
    return false;
  }

  /**
   * The built-in list is checked whether or not enabled is set, using the same parent-domain walk;
   * only when it misses does the result depend on isAdUrl.
   */
  public static boolean isAffiliateUrl(String url) {
    if (StringsKt.isBlank(url)) {
      return false;
    }
    boolean affiliate = false;
    if (!StringsKt.isBlank(url)) {
      Object result;
      try {
        String host = Uri.parse(url).getHost();
        boolean z = false;
        if (host != null) {
          Set<String> set = affiliateHosts;
          while (StringsKt.contains(host, ".", false)) {
            if (set.contains(host)) {
              z = true;
              break;
            }
            host = StringsKt.substringAfter(host, ".", host);
          }
        }
        result = z;
      } catch (Throwable e) {
        result = ResultKt.createFailure(e);
      }
      affiliate = (Boolean) (result instanceof ResultFailure ? Boolean.FALSE : result);
    }
    return affiliate || isAdUrl(url);
  }
}
