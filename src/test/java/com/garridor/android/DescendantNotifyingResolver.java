/*
 * Extends Robolectric's content resolver shadow so that a change on a uri also reaches observers
 * registered on deeper paths under the same authority. The parent's notifyChange runs first and
 * covers the uri and its ancestors. The shadow's static observer list is then read by reflection,
 * and each deeper observer gets dispatchChange with the original uri.
 */
package com.garridor.android;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;

import java.util.List;
import java.util.Objects;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

/**
 * Android tells a change of a uri also to the observers of the uris below it (a batch written to
 * .../journal reaches a cursor on .../journal/type/2/course_journal); Robolectric's resolver tells
 * only the uri and those above it. This host part adds what Android does, for every test
 * (robolectric.properties) and the start.
 */
@Implements(ContentResolver.class)
public class DescendantNotifyingResolver extends ShadowContentResolver {

    @Implementation
    @Override
    protected void notifyChange(Uri uri, ContentObserver observer, int flags) {
        super.notifyChange(uri, observer, flags);
        List<?> entries = ReflectionHelpers.getStaticField(ShadowContentResolver.class, "contentObservers");
        // The trailing slash keeps out siblings that share a prefix: a change on /journal matches
        // /journal/type/2 but not /journals.
        String below = uri.getPath() + "/";
        for (Object entry : entries) {
            Uri observed = ReflectionHelpers.getField(entry, "uri");
            ContentObserver other = ReflectionHelpers.getField(entry, "observer");
            // Observers on the uri itself fail the prefix test, so the parent call is the only one
            // that tells them.
            if (other != observer && Objects.equals(uri.getAuthority(), observed.getAuthority())
                    && observed.getPath() != null && observed.getPath().startsWith(below)) {
                other.dispatchChange(false, uri);
            }
        }
    }
}
