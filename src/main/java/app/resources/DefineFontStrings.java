/*
 * Collects the text of every string resource whose name contains define_font_. getFontStrings
 * finds the app's generated R$string class by reflection, walking up the package name until one
 * loads. collectFontStrings then resolves each matching public field name back to a resource id
 * and reads its value. If no R$string class is found, the result is an empty array.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class DefineFontStrings {
    private static String[] collectFontStrings(Context context, Field[] declaredFields) {

        final List<String> fieldNames = new ArrayList<>();

        for (Field field : declaredFields) {
            // The check uses contains, not startsWith, so the marker may appear anywhere in the
            // resource name.
            if (field.getName().contains("define_font_")) {
                fieldNames.add(getStringResource(context, field.getName()));
            }
        }

        final String[] recievedObjects = (String[]) fieldNames.toArray(new String[fieldNames.size()]);

        return recievedObjects;
    }

    public static String[] getFontStrings(Context context) {

        final Class<?> stringsClass = findStringResourceClass(context.getPackageName());

        if (stringsClass != null) {
            return collectFontStrings(context, stringsClass.getFields());
        }
        
        return new String[]{};
    }

    private static String getStringResource(final Context context, final String resName) {
        final String packageName = context.getPackageName();
        final Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(resName, "string", packageName);
        // getIdentifier returns 0 when no string of that name exists. Such entries become an empty
        // string instead of being dropped, so the array length equals the number of matching
        // fields.
        if (resourceId == 0) {
            return "";
        } else {
            return context.getString(resourceId);
        }
    }

    // Walks up the package name until an R$string class is found.
    private static Class<?> findStringResourceClass(final String packageName) {
        String appPackageName = packageName;
        do {
            try {
                return Class.forName(appPackageName + ".R$string");
            } catch (final ClassNotFoundException exp) {
                //Continue loop
            }

            // Drops the last segment: for package a.b.c it tries a.b.c.R$string, then
            // a.b.R$string, then a.R$string. After a, the name becomes empty, the loop ends and
            // null is returned.
            if (appPackageName.contains(".")) {
                appPackageName = appPackageName.substring(0, appPackageName.lastIndexOf('.'));
            } else {
                appPackageName = "";
            }
        }
        while (!TextUtils.isEmpty(appPackageName));
        return null;
    }
}
