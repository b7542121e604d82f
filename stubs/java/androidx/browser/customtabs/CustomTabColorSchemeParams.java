// Stand-in for androidx.browser's CustomTabColorSchemeParams (the browser library is not served
// here): the colours app.analytics.LinkLauncher sets on a tab.
package androidx.browser.customtabs;

public final class CustomTabColorSchemeParams {
    public final Integer toolbarColor;
    public final Integer navigationBarColor;

    CustomTabColorSchemeParams(Integer toolbarColor, Integer navigationBarColor) {
        this.toolbarColor = toolbarColor;
        this.navigationBarColor = navigationBarColor;
    }

    public static final class Builder {
        private Integer toolbarColor;
        private Integer navigationBarColor;

        /**
         * Both setters keep the colour exactly as given, alpha included, while the
         * androidx.browser builder makes each colour opaque.
         */
        public Builder setToolbarColor(int color) {
            toolbarColor = color;
            return this;
        }

        public Builder setNavigationBarColor(int color) {
            navigationBarColor = color;
            return this;
        }

        public CustomTabColorSchemeParams build() {
            return new CustomTabColorSchemeParams(toolbarColor, navigationBarColor);
        }
    }
}
