/*
 * Mutable holder that collects twelve optional values, through setters or direct field access, and
 * turns them into an nt in one call. Any field never set stays null.
 */
package app.core;

public final class ParamsBuilder {
    public String category;
    public String description;
    public String footer;
    public String icon;
    public Integer id;
    public String image;
    public String language;
    public String name;
    public String subtitle;
    public String tag;
    public String title;
    public String url;

    /**
     * Passes the fields in a fixed order: id, name, description, url, title, image, icon, tag,
     * category, subtitle, language, footer. That order must match nt's constructor. The builder is
     * not reset, so each call makes a new nt from the current values.
     */
    public final nt build() {
        Integer integer = this.id;
        String str2 = this.name;
        String str3 = this.description;
        String str4 = this.url;
        String str5 = this.title;
        String str6 = this.image;
        String str7 = this.icon;
        String str8 = this.tag;
        String str9 = this.category;
        String str10 = this.subtitle;
        String str11 = this.language;
        String str12 = this.footer;
        return new nt(integer, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12);
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setImage(String str) {
        this.image = str;
    }

    public final void setIcon(String str) {
        this.icon = str;
    }

    public final void setTag(String str) {
        this.tag = str;
    }

    public final void setCategory(String str) {
        this.category = str;
    }

    public final void setSubtitle(String str) {
        this.subtitle = str;
    }

    public final void setLanguage(String str) {
        this.language = str;
    }

    public final void setFooter(String str) {
        this.footer = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    /**
     * The id is an Integer, so null is allowed and passes through to nt.
     */
    public final void setId(Integer value) {
        this.id = value;
    }
}
