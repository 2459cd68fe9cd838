/*
 * One stroke lesion site of the ward-round table, with its seven parts in RoundFragment's order.
 */
package unnamed;

public final class StrokeSite {
    /**
     * Follows the fixed 【查房要点】 heading on the first line of the round note.
     */
    public final String name;
    public final String[] findings;
    public final String[] bedsideChecks;
    public final String arteries;
    public final String toastJudgement;
    public final String causes;
    public final String[] roundQuestions;

    /**
     * The arrays are kept as the references passed in. OtaFilePickListener prints findings,
     * bedsideChecks and roundQuestions as numbered lines, and prints arteries, toastJudgement and
     * causes each as one block under its own heading.
     */
    public StrokeSite(String name, String[] findings, String[] bedsideChecks, String arteries,
                      String toastJudgement, String causes, String[] roundQuestions) {
        this.name = name;
        this.findings = findings;
        this.bedsideChecks = bedsideChecks;
        this.arteries = arteries;
        this.toastJudgement = toastJudgement;
        this.causes = causes;
        this.roundQuestions = roundQuestions;
    }
}
