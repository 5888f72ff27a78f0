// Stand-in for the background_downloader Flutter plugin's Updates: which updates a task reports.
package com.bbflight.background_downloader

enum class Updates { none, status, progress, statusAndProgress }
