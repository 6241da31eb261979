/*
 * Drives started services to completion inside a test. runAll first drains the main looper so that
 * pending posts can start services. It then takes each recorded start in order and runs it through
 * run. It idles the looper again after each one, so replies and any follow-up starts are seen
 * before the next start is taken.
 */
package com.garridor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part that Robolectric leaves out: it records startService but never runs the service.
 * {@link #runAll()} runs each started service as the system would (create, its IntentService
 * work, destroy) and delivers what they post to the main looper, until no started
 * service is left.
 */
public final class ServicePump {
    private ServicePump() {
    }

    /** Runs every service the app has started, and those they lead to; returns how many ran. */
    public static int runAll() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        int ran = 0;
        // The loop ends only when no recorded start is left, so services started by a service in
        // this loop are counted too.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ran++) {
            run(intent);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ran;
    }

    /** Runs one started service for one intent. */
    public static void run(Intent intent) {
        Class<? extends Service> cls;
        try {
            // The component must name a class that extends Service; otherwise asSubclass throws
            // ClassCastException, and an intent with no component throws NullPointerException
            // here.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("started service not found: " + intent.getComponent(), e);
        }
        ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
        if (controller.get() instanceof IntentService) {
            // Robolectric's ResultReceiver answers on the sending thread, so the work runs on the
            // main thread, where the screens' receivers may touch their views.
            ReflectionHelpers.callInstanceMethod(IntentService.class, controller.get(), "onHandleIntent",
                    ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        } else {
            // Services that are not IntentServices get one onStartCommand with flags 0 and start
            // id 1.
            controller.startCommand(0, 1);
        }
        // Destroy runs in both branches, so every pumped service handles exactly one intent and
        // then stops.
        controller.destroy();
    }
}
