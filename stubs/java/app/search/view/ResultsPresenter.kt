// Stand-in for the Mapbox Search UI's results view controller (the SDK is not served): the
// configuration the results view keeps.
package app.search.view

class ResultsPresenter
