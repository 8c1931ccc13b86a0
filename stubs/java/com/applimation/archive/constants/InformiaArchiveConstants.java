/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.archive.constants;

public interface InformiaArchiveConstants {
}
