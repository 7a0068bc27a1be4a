/*
 * The four download states that the polling block reports to the view model.
 */
package unnamed;

public enum DownloadStatus
{
    Idle,
    Downloading,
    Completed,
    Failed
}
