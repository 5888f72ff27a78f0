/*
 * An immutable set of six strings describing an item, with equality and hashing over the list that
 * asList builds from them.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import app.util.AppUtils;

import java.util.List;

public final class SimpleItemModel {
    public final String id;
    public final String title;
    public final String subTitle;
    public final String overview;
    public final String logoUrl;
    public final String primaryPoster;

    public SimpleItemModel(String id, String title, String subTitle, String overview, String logoUrl, String primaryPoster) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.overview = overview;
        this.logoUrl = logoUrl;
        this.primaryPoster = primaryPoster;
    }

    public final List asList() {
        // Every field, id included, takes part, so two models with the same id but a different
        // title are unequal; null strings are allowed and hash as 0.
        return CollectionsKt.listOf(new String[]{id, title, subTitle, overview, logoUrl, primaryPoster});
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SimpleItemModel)) {
            return false;
        } else {
            return this == other ? true : AppUtils.deepEquals(asList(), ((SimpleItemModel) other).asList());
        }
    }

    @Override
    public final int hashCode() {
        return asList().hashCode();
    }

    @Override
    public final String toString() {
        // Prints all six fields in asList order, with any null shown as null.
        return "SimpleItemModel(id=" + this.id + ", title=" + this.title + ", subTitle=" + this.subTitle + ", overview=" + this.overview + ", logoUrl=" + this.logoUrl + ", primaryPoster=" + this.primaryPoster + ")";
    }
}
