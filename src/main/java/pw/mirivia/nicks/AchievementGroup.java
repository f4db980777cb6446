/*
 * A plain mutable holder for one achievement group: a numeric id and sort key, a status and view
 * string, an optional parent id, a Russian and an English name, and a list of achievements. Each
 * field is filled through its setter. Only id, parentId, both names and the list have getters.
 * Equality, hashing and the string form all cover the same eight fields.
 */
package pw.mirivia.nicks;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AchievementGroup {

    private int id;

    private int sort;

    private String status;

    /**
     * Boxed so that a group with no parent can hold null, which stays distinct from a parent id of
     * 0.
     */
    private Integer parentId;

    private String view;

    private String nameRu;

    private String nameEn;

    /**
     * Starts as an empty list rather than null. The raw List gives no element type, and the setter
     * swaps in the caller's list reference in place of this one.
     */
    private List achievements = new ArrayList<>();

    public AchievementGroup() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getNameRu() {
        return nameRu;
    }

    public void setNameRu(String nameRu) {
        this.nameRu = nameRu;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public List getAchievements() {
        return achievements;
    }

    public void setAchievements(List achievements) {
        this.achievements = achievements;
    }

    /**
     * Two groups are equal only when all eight fields match. Strings, parentId and the list are
     * compared with Objects.equals, so two null values count as equal, and the lists are compared
     * element by element through their own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        AchievementGroup that = (AchievementGroup) obj;
        return id == that.id && sort == that.sort && Objects.equals(status, that.status) &&
                Objects.equals(parentId, that.parentId) && Objects.equals(view, that.view) &&
                Objects.equals(nameRu, that.nameRu) && Objects.equals(nameEn, that.nameEn) &&
                Objects.equals(achievements, that.achievements);
    }

    /**
     * Hashes the same eight fields that equals compares, so equal groups get equal hashes.
     * Changing any field, including the list's contents, changes the hash of a group already
     * stored in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, sort, status, parentId, view, nameRu, nameEn, achievements);
    }

    @Override
    public String toString() {
        return "AchievementGroup{" + "id=" + id + ", sort=" + sort + ", status='" + status + '\'' + ", parentId=" +
                parentId + ", view='" + view + '\'' + ", nameRu='" + nameRu + '\'' + ", nameEn='" + nameEn + '\'' +
                ", achievements=" + achievements + '}';
    }
}
