package app.delegate

/**
 * Data-collection state of one session, carried by SessionInfo; nothing reads its parts yet.
 */
class DataCollectionStatus
