package app.model;

/**
 * 打分信息
 *
 */
public final class ScoreInfo {
    public final int translationQuality;
    public final int storyDevelopment;
    public final int storyTheme;

    public ScoreInfo(int translationQuality, int storyDevelopment, int storyTheme) {
        this.translationQuality = translationQuality;
        this.storyDevelopment = storyDevelopment;
        this.storyTheme = storyTheme;
    }

    /** The story-development score: the one the score views show on their story-development rating bar. */
    public final float getScore() {
        return storyDevelopment;
    }

    /** The same as {@link #getScore()} (the end page's score view reads it by this name). */
    public final float getRating() {
        return storyDevelopment;
    }

    /** The stored story-development stars as a whole number (the comment editor compares its rating bar with it). */
    public final int getTarget() {
        return storyDevelopment;
    }

    /**
     * All three scores must match; equal totals do not make two ScoreInfo values equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScoreInfo)) return false;
        final ScoreInfo other = (ScoreInfo) o;
        if (translationQuality != other.translationQuality) return false;
        if (storyDevelopment != other.storyDevelopment) return false;
        return storyTheme == other.storyTheme;
    }

    @Override
    public final int hashCode() {
        // Example: 1, 2, 3 gives (31*1+2)*31+3 = 1026.
        int result = Integer.hashCode(translationQuality);
        result = 31 * result + Integer.hashCode(storyDevelopment);
        result = 31 * result + Integer.hashCode(storyTheme);
        return result;
    }

    @Override
    public final String toString() {
        return "ScoreInfo(translationQuality=" + translationQuality + ", storyDevelopment=" + storyDevelopment + ", storyTheme=" + storyTheme + ')';
    }
}
