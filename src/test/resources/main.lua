local misc = require "plugin.misc"
misc.init(function(event) print(event.name, event.message) end)
print("height", misc.getHeight())
misc.setColor()
