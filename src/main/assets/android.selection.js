// Reports the text that a long press (or a drag of the selection handles) selects in the page to
// BTWebView through its JavaScript interface, once for each new selection.
(function () {
  var last = '';
  function report() {
    var text = $.trim(rangy.getSelection().toString());
    if (text !== '' && text !== last) {
      BTWebView.onTextSelected(text);
    }
    last = text;
  }
  $(document).on('touchend mouseup contextmenu', function () {
    setTimeout(report, 50);
  });
})();
