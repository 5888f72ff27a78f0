// Stand-in for the background_downloader Flutter plugin's BaseDirectory: where a task's file lives.
package com.bbflight.background_downloader

enum class BaseDirectory { applicationDocuments, temporary, applicationSupport, applicationLibrary, root }
