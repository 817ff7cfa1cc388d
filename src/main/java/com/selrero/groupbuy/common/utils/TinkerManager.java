package com.selrero.groupbuy.common.utils;

import com.selrero.groupbuy.services.SampleResultService;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Installs Tinker (hot fixes) once per process, with the default reporters and listener and
 * SampleResultService for the patch results.
 */
public class TinkerManager {
    private static boolean installed;

    /** Sets whether a failed upgrade patch is retried on the next start. */
    public static void install(ApplicationLike appLike, boolean retryEnable) {
        UpgradePatchRetry.getInstance(appLike.getApplication()).setRetryEnable(retryEnable);
    }

    public static void installWithListeners(ApplicationLike appLike) {
        if (installed) return;
        TinkerInstaller.install(appLike,
                new DefaultLoadReporter(appLike.getApplication()),
                new DefaultPatchReporter(appLike.getApplication()),
                new DefaultPatchListener(appLike.getApplication()),
                SampleResultService.class,
                new UpgradePatch());
        installed = true;
    }
}
