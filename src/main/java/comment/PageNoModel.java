/*
 * Immutable wrapper for a page number with value equality. The page number doubles as the hash
 * code.
 */
package comment;

public final class PageNoModel {
    public final int page;

    public PageNoModel(int page) {
        this.page = page;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageNoModel)) {
            return false;
        }
        return this.page == ((PageNoModel) other).page;
    }

    @Override
    public int hashCode() {
        // Two instances with page 3 are equal and both hash to 3. Zero or negative pages are kept
        // as given.
        return this.page;
    }

    @Override
    public String toString() {
        return "PageNoModel(page=" + this.page + ')';
    }
}
