package app.reputation.query;

public class ReputationConfig {
}
